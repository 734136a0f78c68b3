/*
 * Immutable holder for a user's id; UserDataUtil only builds it with a non-null id.
 */
package com.miremex.common.bean.usercenter;

public class UserInfoModel {

    private String userID;

    public UserInfoModel(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
