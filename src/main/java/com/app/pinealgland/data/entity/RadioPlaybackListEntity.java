package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * The titled grid of new replays (first page of the new tab).
 */
public class RadioPlaybackListEntity {

    private List<RadioHomePageEntity.PlaybackListEntity> list;

    public RadioPlaybackListEntity(List<RadioHomePageEntity.PlaybackListEntity> list) {
        this.list = list;
    }

    public List<RadioHomePageEntity.PlaybackListEntity> getList() {
        return list;
    }
}
