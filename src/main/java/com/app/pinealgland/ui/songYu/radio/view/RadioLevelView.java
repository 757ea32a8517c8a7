package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.LinearLayout;

import com.app.pinealgland.data.entity.RadioRoomEntity;

/**
 * A radio room screen: draws the listener's level icons and takes RadioPresenter's answers.
 */
public interface RadioLevelView {
    void initLevel(Context context, LinearLayout linearVipLabel, RadioRoomEntity.ListenerInfo listenerInfo);

    void buildRating(Context context, LinearLayout parentLayout, @DrawableRes int iconResId, int num);

    void likeRadioSuccess(boolean success);

    void loadPlaybackSuccess(RadioRoomEntity data);

    void updateFollowSuccess(boolean success);
}
