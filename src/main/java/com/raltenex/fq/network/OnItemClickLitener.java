/*
 * Single-method callback receiving a clicked View, its position and an int type.
 */
package com.raltenex.fq.network;

import android.view.View;

/**
 * 拍卖馆拍卖回调方法
 */
public interface OnItemClickLitener {
    void setOnItemClick(View view, int position, int type);
}
