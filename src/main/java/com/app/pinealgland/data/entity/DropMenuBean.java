/*
 * Pairs a titled list of NormalItemBean choices with a selected index; title and list are fixed,
 * only selectLocation changes.
 */
package com.app.pinealgland.data.entity;

import java.util.ArrayList;

/**
 * A menu of choices (NormalItemBeans) with its title and the preselected location.
 */
public class DropMenuBean {

    private final String title;
    private final ArrayList<? extends NormalItemBean> list;
    /**
     * Defaults to 0, so the first entry counts as selected until setSelectLocation is called.
     */
    private int selectLocation;

    public DropMenuBean(String title, ArrayList<? extends NormalItemBean> list) {
        this.title = title;
        this.list = list;
    }

    public ArrayList<? extends NormalItemBean> getList() {
        return list;
    }

    public int getSelectLocation() {
        return selectLocation;
    }

    public void setSelectLocation(int selectLocation) {
        this.selectLocation = selectLocation;
    }
}
