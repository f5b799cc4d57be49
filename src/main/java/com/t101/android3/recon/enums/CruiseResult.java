/*
 * Enumerates the outcomes of a cruise request, each tied to a code from 0 to 10.
 */
package com.t101.android3.recon.enums;

public enum CruiseResult {
    SuccessNoSound(0),
    SuccessPlaySound(1),
    CruisedAlready(2),
    BlockedByThem(3),
    BlockedByYou(4),
    OptedOut(5),
    Hidden(6),
    Failed(7),
    NotLoggedIn(8),
    HiddenAndOptedOut(9),
    ProfileOptedOut(10)
    ;

    private int code;

    CruiseResult(int code) {
        this.code = code;
    }

    public static CruiseResult getFromCode(int code)
    {
        for (CruiseResult status: values()
                ) {
            if (status.code == code) {
                return status;
            }
        }

        // Any code outside 0 to 10 returns null, so callers must check for null before switching
        // on the result.
        return null;
    }

    public int getCode()
    {
        return this.code;
    }
}
