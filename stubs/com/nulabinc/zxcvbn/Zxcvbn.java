// Stand-in for zxcvbn4j (com.nulabinc.zxcvbn:zxcvbn), which the registry does not serve. It estimates how many
// guesses a password needs from the password itself: its length, the character classes it draws on, and how much
// of it is a repeat or a sequence (a character equal to, or one step up or down from, the one before it, and a
// password made of one shorter block repeated). It has no dictionary of common passwords.
package com.nulabinc.zxcvbn;

public class Zxcvbn {

    public Strength measure(String password) {
        if (password == null) {
            throw new IllegalArgumentException("Password is null.");
        }
        // A password that is one block repeated costs the guesses for the block times the repeat count.
        int unit = repeatedUnitLength(password);
        int repeats = password.isEmpty() ? 1 : password.length() / unit;
        String block = password.substring(0, unit);

        int cardinality = cardinality(block);
        double log10Guesses = Math.log10(repeats);
        for (int i = 0; i < block.length(); i++) {
            boolean continuesRun = i > 0 && Math.abs(block.charAt(i) - block.charAt(i - 1)) <= 1;
            // A repeated or sequential character adds little: an attacker tries runs and sequences early. Any
            // other character counts as the square root of the class size, as chosen strings are far from random.
            log10Guesses += continuesRun ? Math.log10(2) : Math.log10(cardinality) / 2;
        }
        return new Strength(Math.pow(10, log10Guesses));
    }

    private static int repeatedUnitLength(String s) {
        int n = s.length();
        for (int unit = 1; unit <= n / 2; unit++) {
            if (n % unit == 0 && s.substring(unit).equals(s.substring(0, n - unit))) {
                return unit;
            }
        }
        return n;
    }

    private static int cardinality(String s) {
        boolean lower = false, upper = false, digit = false, symbol = false, other = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= ' ' && c <= '~') {
                symbol = true;
            } else {
                other = true;
            }
        }
        return (lower ? 26 : 0) + (upper ? 26 : 0) + (digit ? 10 : 0) + (symbol ? 33 : 0) + (other ? 100 : 0);
    }
}
