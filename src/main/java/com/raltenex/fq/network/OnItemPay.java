/*
 * Single-method callback reporting a selected position together with a String radio value.
 */
package com.raltenex.fq.network;

/**
 * 选择支付方式回调方法
 */
public interface OnItemPay {
    void selectPayMode(int position, String radio);
}
