package com.app.pinealgland.activity.presenter;

/**
 * Called when the device-settings prompt is done: its button was tapped, or it was not needed.
 */
public interface OnPromptFinishListener {
    void onFinish();
}
