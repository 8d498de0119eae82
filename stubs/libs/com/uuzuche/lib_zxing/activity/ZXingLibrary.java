// Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.ZXingLibrary: only the set-up call.
// It keeps the screen's display metrics, which the library's scanner screens size themselves by;
// the scanner stand-in (CaptureActivity) has no camera view to size.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    private static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
