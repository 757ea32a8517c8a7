package com.app.pinealgland.data.entity;

/**
 * One choice of a label list: its title and its pos (the id sent on when it is picked).
 */
public class NormalItemBean {

    private final String title;
    private final int pos;

    public NormalItemBean(String title, int pos) {
        this.title = title;
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public int getPos() {
        return pos;
    }
}
