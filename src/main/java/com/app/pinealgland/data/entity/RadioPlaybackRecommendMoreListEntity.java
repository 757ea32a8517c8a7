package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * A later page of recommended replays: a grid without a title bar.
 */
public class RadioPlaybackRecommendMoreListEntity {

    private List<RadioHomePageEntity.PlaybackListEntity> list;

    public RadioPlaybackRecommendMoreListEntity(List<RadioHomePageEntity.PlaybackListEntity> list) {
        this.list = list;
    }

    public List<RadioHomePageEntity.PlaybackListEntity> getList() {
        return list;
    }
}
