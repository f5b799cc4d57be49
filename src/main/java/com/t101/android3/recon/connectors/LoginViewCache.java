/*
 * Caches the login form's email, password and remember-me flag in a preferences file per user id;
 * for example, user 42 uses "com.t101.recon.android3.42_login_view_model".
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.model.LoginViewModel;

import java.util.Locale;

public class LoginViewCache extends LocalCacheConnector<LoginViewModel> {
    //region Constructors
    public LoginViewCache(int userId) {
        super(String.format(
                Locale.getDefault(),
                "com.t101.recon.android3.%d_login_view_model",
                userId));
    }
    //endregion

    //region Overrides
    @Override
    public boolean clear() {
        // apply writes in the background, so true is returned without knowing whether the wipe
        // succeeded.
        getEditor()
                .clear()
                .apply();
        return true;
    }
    //endregion

    //region Implementations
    @Override
    public LoginViewModel get() {
        // Never returns null: missing keys give empty strings and a remember-me value of false.
        LoginViewModel loginViewModel = new LoginViewModel();

        loginViewModel.setEmail(preferences.getString("com.t101.recon.android3.email", ""));
        loginViewModel.setPassword(preferences.getString("com.t101.recon.android3.password", ""));
        loginViewModel.setRememberMe(preferences.getBoolean("com.t101.recon.android3.remember_me", false));

        return loginViewModel;
    }

    @Override
    public LoginViewModel replace(LoginViewModel toReplace) {
        // toReplace is dereferenced without a null check, so it must not be null.
        getEditor()
                .putString("com.t101.recon.android3.email", toReplace.getEmail())
                .putString("com.t101.recon.android3.password", toReplace.getPassword())
                .putBoolean("com.t101.recon.android3.remember_me", toReplace.getRememberMe())
                .apply();
        return toReplace;
    }
    //endregion
}
