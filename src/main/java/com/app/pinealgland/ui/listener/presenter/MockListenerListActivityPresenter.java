package com.app.pinealgland.ui.listener.presenter;

import android.util.LruCache;

import java.util.List;

/**
 * Only its list cache is part of this tree: lists keep their last first page here, so a screen
 * opened again shows it before its refresh lands.
 */
public class MockListenerListActivityPresenter {

    public static final LruCache<String, List<Object>> mLruCache = new LruCache<>(16);

    public static String buildLocalJSONKey(int listId, int page) {
        return listId + "_" + page;
    }
}
