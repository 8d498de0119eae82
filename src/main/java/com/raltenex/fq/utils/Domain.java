/*
 * Constant server addresses: the base host and two page addresses that callers extend with
 * parameters.
 */
package com.raltenex.fq.utils;

public class Domain {

    public static final String HOST = "http://test.example/";


    //二维码页面地址
    public static final String CodeUrl = "http://test.example/index.php/home/user/my_qr_code?";


    //注册页面地址
    public static final String CodeUrl1 = "http://test.example/index.php/Home/User/reg_h5/mobile/";

}
