package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载. dontAnimate: Glide's cross-fade drawable does not show in a CircleImageView.
 */
public class GlideLoadUtil {

    public static void readImageShow(Context context, ImageView imageView, String url) {
        // The request follows the lifecycle of the given context and is paused and cleared with
        // it.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * placeholderResId shows while loading and stays when the image cannot be loaded.
     */
    public static void readImageShow(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context).load(url).dontAnimate().placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
