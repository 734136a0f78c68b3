/*
 * Reads the logged-in user's id from private preferences and wraps it in a UserInfoModel.
 * getInstance builds a new object on every call, so nothing is cached and a value written by login
 * shows up on the next read.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.common.bean.usercenter.UserInfoModel;

/**
 * The logged-in user, as login stores it in the "userData" preferences under "userID".
 */
public class UserDataUtil {

    private SharedPreferences sp;

    private UserDataUtil(Context context) {
        sp = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    public static UserDataUtil getInstance(Context context) {
        return new UserDataUtil(context);
    }

    /**
     * @return the stored user, or null when no user is logged in
     */
    public UserInfoModel getUserInfo() {
        String userID = sp.getString("userID", null);
        return userID == null ? null : new UserInfoModel(userID);
    }
}
