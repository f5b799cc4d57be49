package com.t101.android3.recon.model;

import android.text.TextUtils;

/**
 * Credentials typed on the login screen and whether they are remembered.
 */
public class LoginViewModel {

    private String email;
    private String password;
    private boolean rememberMe;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean getRememberMe() {
        return rememberMe;
    }

    /**
     * Valid when both the email and the password are filled in.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
