/*
 * Shows a permission message from a string resource in a plain alert whose only button, OK, just
 * closes it.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public class PermissionUtils {

    public static void showPermissionDialog(Activity activity, @StringRes int content) {
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
