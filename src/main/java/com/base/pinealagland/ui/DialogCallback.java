/*
 * Confirm-button callback, as DialogHelper's resource-based dialog calls it.
 */
package com.base.pinealagland.ui;

public interface DialogCallback {
    void onConfirm();
}
