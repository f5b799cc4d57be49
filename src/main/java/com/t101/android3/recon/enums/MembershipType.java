/*
 * Maps membership tiers to codes 0 to 2; getFromCode's default branch turns any unknown code, such
 * as 5, into Standard.
 */
package com.t101.android3.recon.enums;

public enum MembershipType {
    Standard (0),
    Premium (1),
    PremiumRecurring(2)
    ;

    private int code;

    MembershipType(int code) {
        this.code = code;
    }

    public static MembershipType getFromCode(int code){
        switch (code){
            case 1: return Premium;
            case 2: return PremiumRecurring;
            default: return Standard;
        }
    }

    public int getCode()
    {
        return this.code;
    }
}
