// Stand-in for zxcvbn4j (com.nulabinc.zxcvbn:zxcvbn), which the registry does not serve: the result of an estimate.
package com.nulabinc.zxcvbn;

public class Strength {
    private final double guesses;

    Strength(double guesses) {
        this.guesses = guesses;
    }

    /** 0 (too guessable) to 4 (very unguessable), on the same guess thresholds as zxcvbn. */
    public int getScore() {
        final double delta = 5;
        if (guesses < 1e3 + delta) {
            return 0;
        }
        if (guesses < 1e6 + delta) {
            return 1;
        }
        if (guesses < 1e8 + delta) {
            return 2;
        }
        if (guesses < 1e10 + delta) {
            return 3;
        }
        return 4;
    }
}
