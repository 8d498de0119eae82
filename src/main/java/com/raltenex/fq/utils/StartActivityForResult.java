/*
 * Request codes that tell which returning screen an activity result belongs to.
 */
package com.raltenex.fq.utils;

public class StartActivityForResult {

    public static final int TOUXIANG = 100;
    public static final int SETNICKNAME = 2;
    public static final int SETPHONENUM = 3;
    public static final int ADDRESS = 4;
}
