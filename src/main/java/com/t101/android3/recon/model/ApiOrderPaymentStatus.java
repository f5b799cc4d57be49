/*
 * Maps a numeric payment status code onto a fixed set of statuses.
 */
package com.t101.android3.recon.model;

/**
 * Represents the status of a payment.
 */
public enum ApiOrderPaymentStatus {
    SUCCESS,
    PENDING,
    ERROR,
    REFUNDED,
    UNKNOWN,
    NEEDS_REVIEW,
    REJECTED;

    /**
     * Known codes are single bits 1, 2, 4, 8, 32 and 64; any other value, such as 16 or 0, gives
     * UNKNOWN, and a null code throws NullPointerException when the switch unboxes it.
     */
    public static ApiOrderPaymentStatus fromCode(Byte statusCode) {
        switch (statusCode) {
            case 1:
                return SUCCESS;
            case 2:
                return PENDING;
            case 4:
                return ERROR;
            case 8:
                return REFUNDED;
            case 32:
                return NEEDS_REVIEW;
            case 64:
                return REJECTED;
            default:
                return UNKNOWN;
        }
    }
}
