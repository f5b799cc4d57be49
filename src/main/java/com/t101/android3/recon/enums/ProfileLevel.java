package com.t101.android3.recon.enums;

public enum ProfileLevel {
    Standard(0),
    Premium(1)
    ;

    private int code;

    ProfileLevel(int code) {
        this.code = code;
    }

    /**
     * Every code other than 1 yields Standard, so for example 2 maps to Standard.
     */
    public static ProfileLevel getFromCode(int code){
        switch (code){
            case 1: return Premium;
            default: return Standard;
        }
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * Converts the enum value out into an integer code
     * @return Int value matching the ProfileLevel enum
     */
    public int toCode(){
        // Mirrors the constructor codes by hand; keep both in step.
        switch (this){
            case Standard: return 0;
            case Premium: return 1;
        }

        return 0;
    }
}
