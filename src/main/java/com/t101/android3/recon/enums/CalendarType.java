/*
 * Pairs calendar entry kinds with integer codes; getFromCode scans values() for the matching code
 * and returns null when none matches, for example code 2.
 */
package com.t101.android3.recon.enums;

public enum CalendarType {
    TravelPlan(0),
    Event(1)
    ;

    private int code;

    CalendarType(int code) {
        this.code = code;
    }

    public static CalendarType getFromCode(int code)
    {
        for (CalendarType status: values()
                ) {
            if (status.code == code) {
                return status;
            }
        }

        return null;
    }

    public int getCode()
    {
        return this.code;
    }
}
