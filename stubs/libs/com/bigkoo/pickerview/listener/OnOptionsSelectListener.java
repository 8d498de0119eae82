// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called when OK is tapped, with the picked position of each level and the OK button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
