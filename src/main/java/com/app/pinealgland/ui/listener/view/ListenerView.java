package com.app.pinealgland.ui.listener.view;

import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;

/**
 * The radio tab as its list presenter sees it.
 */
public interface ListenerView {

    void setOnlineNum(String onlineNum);

    void setFocusLivingData(RadioHomePageEntity.FocusLivingData focusLivingData);

    PullRecyclerExtends getPullRecycler();
}
