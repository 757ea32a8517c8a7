package com.app.pinealgland.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home topic grid row: the server's themes in pages of eight (two rows of four); the last cell
 * of the grid is the "more" cell (type "1000"), which opens the whole theme list.
 */
public class FragmentListenerTopicEntity {

    public static final String TYPE_MORE = "1000";
    private static final int PAGE_SIZE = 8;

    private final ArrayList<FragmentListenerHeader.ThemeBean> homePageTheme;
    private final List<List<FragmentListenerHeader.ThemeBean>> viewPagerList = new ArrayList<>();

    public FragmentListenerTopicEntity(List<FragmentListenerHeader.ThemeBean> themes) {
        homePageTheme = new ArrayList<>(themes);
        List<FragmentListenerHeader.ThemeBean> cells = new ArrayList<>(themes);
        cells.add(new FragmentListenerHeader.ThemeBean(TYPE_MORE, "", ""));
        for (int i = 0; i < cells.size(); i += PAGE_SIZE) {
            viewPagerList.add(new ArrayList<>(cells.subList(i, Math.min(i + PAGE_SIZE, cells.size()))));
        }
    }

    public List<List<FragmentListenerHeader.ThemeBean>> getViewPagerList() {
        return viewPagerList;
    }

    public List<FragmentListenerHeader.ThemeBean> getHomePageTheme() {
        return homePageTheme;
    }
}
