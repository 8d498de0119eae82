// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem: one picture on the device.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
