/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.base.pinealagland.util.toast;

import android.widget.Toast;

import com.app.pinealgland.AppApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(AppApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
