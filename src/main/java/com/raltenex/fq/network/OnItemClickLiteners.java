/*
 * Single-method callback receiving a clicked View, its position, a String name and an int type.
 */
package com.raltenex.fq.network;

import android.view.View;

/**
 * 商家广场一二级菜单切换
 */
public interface OnItemClickLiteners {
    void setOnItemClick(View view, int position,String name, int type);
}
