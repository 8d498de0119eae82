// Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.CaptureActivity, the scanner screen. The
// camera is a device and is not rebuilt: the scan reads the newest picture on the device (as the
// image picker stand-in lists them) and decodes it with ZXing's own decoder (com.google.zxing:core).
// It answers RESULT_OK with CodeUtils.RESULT_SUCCESS and the code's text, or with
// CodeUtils.RESULT_FAILED where there is no picture or no code in it.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.InputStream;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                InputStream in = new FileInputStream(cursor.getString(0));
                Bitmap picture = BitmapFactory.decodeStream(in);
                in.close();
                int width = picture.getWidth(), height = picture.getHeight();
                int[] pixels = new int[width * height];
                picture.getPixels(pixels, 0, width, 0, 0, width, height);
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                bundle.putString(CodeUtils.RESULT_STRING, text);
            }
        } catch (Exception e) {
            // an unreadable picture or one without a code: the scan fails
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
