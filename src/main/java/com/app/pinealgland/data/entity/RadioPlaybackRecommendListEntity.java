package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * The titled grid of recommended replays (first page of the recommended tab).
 */
public class RadioPlaybackRecommendListEntity {

    private List<RadioHomePageEntity.PlaybackListEntity> list;

    public RadioPlaybackRecommendListEntity(List<RadioHomePageEntity.PlaybackListEntity> list) {
        this.list = list;
    }

    public List<RadioHomePageEntity.PlaybackListEntity> getList() {
        return list;
    }
}
