package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * The radio tab's row of live rooms (first page).
 */
public class RadioLivingListEntity {

    private List<RadioHomePageEntity.LivingListEntity> list;

    public RadioLivingListEntity(List<RadioHomePageEntity.LivingListEntity> list) {
        this.list = list;
    }

    public List<RadioHomePageEntity.LivingListEntity> getList() {
        return list;
    }
}
