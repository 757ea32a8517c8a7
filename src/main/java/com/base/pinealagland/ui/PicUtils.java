package com.base.pinealagland.ui;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Picture loading. No image library is bundled: a remote picture shows as a plain placeholder,
 * a resource shows as itself.
 */
public class PicUtils {
    private static final int PLACEHOLDER = 0xFF546E7A;

    public static void loadPic(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
    }

    public static void loadPic(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public static void loadCircleHead(ImageView imageView, int size, String uid) {
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
    }

    public static void loadCover(ImageView imageView, String url) {
        loadPic(imageView, url);
    }
}
