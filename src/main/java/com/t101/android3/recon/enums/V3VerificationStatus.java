/*
 * Represents how far an account is verified, none, age or identity, as codes 0 to 2.
 */
package com.t101.android3.recon.enums;

public enum V3VerificationStatus {
    None(0),

    Age(1),

    Identity(2)
    ;

    private final int code;

    V3VerificationStatus(int v3StatusCode) {
        this.code = v3StatusCode;
    }

    public static V3VerificationStatus getFromCode(int v3StatusCode) {
        for (V3VerificationStatus status : V3VerificationStatus.values()) {
            if (status.getCode() == v3StatusCode) {
                return status;
            }
        }

        // An unmatched code returns None instead of null, so callers always get a constant.
        return V3VerificationStatus.None;
    }

    public int getCode() {
        return code;
    }
}
