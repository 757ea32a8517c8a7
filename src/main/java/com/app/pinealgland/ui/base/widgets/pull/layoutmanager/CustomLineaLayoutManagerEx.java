package com.app.pinealgland.ui.base.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager of the pull lists.
 */
public class CustomLineaLayoutManagerEx extends LinearLayoutManager {

    public CustomLineaLayoutManagerEx(Context context) {
        super(context);
    }
}
