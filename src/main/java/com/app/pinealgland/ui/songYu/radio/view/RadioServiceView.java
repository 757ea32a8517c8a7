package com.app.pinealgland.ui.songYu.radio.view;

import com.app.pinealgland.data.entity.RadioServiceEntity;

import java.util.List;

/**
 * The topic picker as its presenter sees it.
 */
public interface RadioServiceView {
    void showServices(List<RadioServiceEntity> serviceEntities);
}
