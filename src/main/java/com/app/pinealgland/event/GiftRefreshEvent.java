/*
 * Carries a list of GiftPresentEntity ranking entries. The reference is stored as passed, so later
 * changes by the sender show through.
 */
package com.app.pinealgland.event;

import com.app.pinealgland.data.entity.RadioRoomEntity;

import java.util.List;

public class GiftRefreshEvent {
    private final List<RadioRoomEntity.GiftPresentEntity> giftList;

    public GiftRefreshEvent(List<RadioRoomEntity.GiftPresentEntity> giftList) {
        this.giftList = giftList;
    }

    public List<RadioRoomEntity.GiftPresentEntity> getGiftList() {
        return giftList;
    }
}
