package com.app.pinealgland.global.Account;

import com.base.pinealagland.util.file.SharePref;

/**
 * The signed-in user. Sign-in itself is not part of this app: it reads the user that the sign-in
 * left in the settings (keys account_uid, account_username, account_level, account_is_listener).
 */
public class Account {
    private static final Account INSTANCE = new Account();

    public static Account getInstance() {
        return INSTANCE;
    }

    public LoginBean getLoginBean() {
        return new LoginBean(getUid());
    }

    public String getUid() {
        return SharePref.getInstance().getString("account_uid");
    }

    public String getUsername() {
        return SharePref.getInstance().getString("account_username");
    }

    public int getRealMemberLevel() {
        return SharePref.getInstance().getInt("account_level");
    }

    public boolean isListener() {
        return SharePref.getInstance().getBoolean("account_is_listener");
    }

    public static class LoginBean {
        private final String uid;

        LoginBean(String uid) {
            this.uid = uid;
        }

        public boolean isLogout() {
            return uid.isEmpty();
        }
    }
}
