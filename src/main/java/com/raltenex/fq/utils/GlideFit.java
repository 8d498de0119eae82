package com.raltenex.fq.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的图片加载器，用 Glide 显示本地图片
 */
public class GlideFit implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide sizes the picture to the ImageView, so width and height are not needed.
        Glide.with(activity).load(new File(path)).centerCrop().into(imageView);
    }
}
