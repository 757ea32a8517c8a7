/*
 * A base fragment whose onCreateView inflates the subclass's layout and then lets the subclass set
 * up its views.
 */
package com.app.pinealgland.ui.base.core;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: inflates its layout into rootView, then sets up its views.
 */
public abstract class RBaseFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initView runs after rootView is assigned, so subclasses find their views through
        // rootView.
        initView(savedInstanceState);
        return rootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);
}
