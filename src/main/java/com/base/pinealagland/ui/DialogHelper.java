/*
 * Static builders that return created but unshown dialogs, so callers call show themselves:
 * single-button alerts from resource ids or from strings, a two-button confirm alert, and a plain
 * dialog filled by a layout.
 */
package com.base.pinealagland.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    /**
     * Icon, title, message and button come as resource ids; the lambda adapts the click to
     * DialogCallback, so onConfirm gets neither the dialog nor the button id.
     */
    public static Dialog createDialog(Activity activity, @DrawableRes int drawable, @StringRes int title,
                                      @StringRes int content, @StringRes int button, final DialogCallback callback) {
        return new AlertDialog.Builder(activity)
                .setIcon(drawable)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(button, (dialog, which) -> callback.onConfirm())
                .create();
    }

    /**
     * Title and message are literal strings; the listener receives the dialog and which button was
     * pressed, as AlertDialog passes them.
     */
    public static Dialog createDialog(Activity activity, String title, String content, @StringRes int button,
                                      DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(button, listener)
                .create();
    }

    /**
     * No title or buttons are added, so only the layout's own views or a cancel, such as the back
     * key, close it.
     */
    public static Dialog createLayoutDialog(Context context, @LayoutRes int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        return dialog;
    }

    public static Dialog createConfirmDialog(Activity activity, String title, String content, String positive, String negative,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
    }
}
