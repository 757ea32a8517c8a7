/*
 * Starts ChatActivity for a given uid from any Context.
 */
package com.app.pinealgland.logic;

import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.activity.ChatActivity;

/**
 * Opens the app's screens from places that only have a Context.
 */
public class ActivityIntentHelper {

    public static void toChatActivity(Context context, String uid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.PARAM_UID, uid);
        // A non-Activity context, such as the application or a service, has no task to join, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
