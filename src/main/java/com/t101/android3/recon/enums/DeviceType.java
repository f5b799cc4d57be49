/*
 * Tags the device kind with an integer code, 3 or 4; getFromCode does a linear search and returns
 * null for any other code.
 */
package com.t101.android3.recon.enums;

public enum DeviceType {
    AndroidPlay(3),
    AndroidX(4);

    private int code;

    DeviceType(int code)
    {
        this.code = code;
    }

    public static DeviceType getFromCode(int code)
    {
        for(DeviceType theme: values())
        {
            if(theme.code == code)
            {
                return theme;
            }
        }
        return null;
    }

    public int getCode()
    {
        return this.code;
    }
}
