/*
 * A base activity that fixes the order of screen setup in onCreate and offers a helper for
 * requesting one permission. Subclasses supply the content view, the view setup and the data
 * setup. grant reports the outcome to a callback as 0 when the permission is already held, 1 when
 * it is granted in the dialog, and -1 when it is refused.
 */
package com.app.pinealgland.ui.base.core;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.injection.ActivityComponent;

import butterknife.ButterKnife;

/**
 * Base screen: sets the content view, binds its views, then sets up views and data.
 */
public abstract class RBaseActivity extends AppCompatActivity {
    /**
     * This request code lets onRequestPermissionsResult pick out results from grant and ignore
     * other requests.
     */
    private static final int REQUEST_PERMISSION = 1;
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onResult(int result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        // Binding must come after setContentView, because ButterKnife looks up views in the layout
        // just set. It must also come before setUpView, which uses the bound fields.
        ButterKnife.bind(this);
        setUpView();
        setUpData();
    }

    public ActivityComponent getActivityComponent() {
        return ((AppApplication) getApplication()).getComponent();
    }

    protected void grant(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // An already-held permission answers at once, synchronously, with 0 and opens no
            // dialog.
            callback.onResult(0);
        } else {
            // Only one pending callback is kept, so a second grant call before the result arrives
            // replaces the first callback.
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && permissionCallback != null) {
            // An empty results array, which is what an interrupted request returns, counts as
            // refused.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            permissionCallback.onResult(granted ? 1 : -1);
            // Clearing the callback makes any later result without a pending grant be ignored.
            permissionCallback = null;
        }
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData();
}
