package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * A later page of new replays: a grid without a title bar.
 */
public class RadioPlaybackMoreListEntity {

    private List<RadioHomePageEntity.PlaybackListEntity> list;

    public RadioPlaybackMoreListEntity(List<RadioHomePageEntity.PlaybackListEntity> list) {
        this.list = list;
    }

    public List<RadioHomePageEntity.PlaybackListEntity> getList() {
        return list;
    }
}
