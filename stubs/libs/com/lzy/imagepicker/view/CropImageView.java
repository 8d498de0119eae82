// Stand-in for ImagePicker's com.lzy.imagepicker.view.CropImageView: only its crop Style.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
