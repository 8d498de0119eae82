/*
 * Read-only accessors over the private "user_info" preferences file. Each call reopens the file
 * and returns the stored value or a default when the key is absent: 0 for numbers, an empty string
 * for most text. getInt or getString throws ClassCastException if a key was saved with another
 * type.
 */
package com.raltenex.fq.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {
    public static int getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("user_id", 0);
    }

    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The default is a "please log in" prompt, so an unsaved name can be shown directly in the
        // UI.
        return sharedPreferences.getString("user_name", "请登录");
    }
    public static String getMobile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("mobile", "");
    }

    public static String getfilePath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("filePath", "");
    }

    public static String getOrderId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("orderId", "");
    }
    public static int getLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("level", 0);
    }

    public static int getId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Reads key "id", which is separate from "user_id" read by getUserId; both default to 0.
        return sharedPreferences.getInt("id", 0);
    }
    public static String getStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("status", "");
    }
    public static String getSaleTitle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("saleTitle", "");
    }
}
