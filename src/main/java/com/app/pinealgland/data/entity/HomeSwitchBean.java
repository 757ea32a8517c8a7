package com.app.pinealgland.data.entity;

/**
 * The home switch row: which tab is selected (0 topics, 1 radio) and whether the back arrow shows.
 */
public class HomeSwitchBean {

    private final boolean showBack;
    private final int selectIndex;

    public HomeSwitchBean(boolean showBack, int selectIndex) {
        this.showBack = showBack;
        this.selectIndex = selectIndex;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
