package com.t101.android3.recon.helpers;

import com.nulabinc.zxcvbn.Strength;
import com.nulabinc.zxcvbn.Zxcvbn;

/**
 * Builds a new Zxcvbn estimator on every call, so nothing is shared between passwords.
 */
public class PasswordStrengthHelper {

    /**
     * Gets the password Strength using the zxcvbn library
     * @return score
     */
    public static int getPasswordStrength(String password) {
        Zxcvbn passwordTest = new Zxcvbn();

        Strength strength = passwordTest.measure(password);

        return strength.getScore();
    }
}
