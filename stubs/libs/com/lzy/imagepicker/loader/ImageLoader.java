// Stand-in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader: the app's way of drawing a
// local picture into an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Shows the picture file at path, about width by height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
