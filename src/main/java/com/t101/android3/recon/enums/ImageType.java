/*
 * Categorises images as Unknown, Profile, Event or News, coded 0 to 3, with switches for both
 * directions.
 */
package com.t101.android3.recon.enums;

public enum ImageType {
    Unknown(0),
    Profile(1),
    Event(2),
    News(3);

    private int code;

    ImageType(int code)
    {
        this.code = code;
    }

    public static ImageType getFromCode(int code){
        switch (code){
            case 1: return Profile;
            case 2: return Event;
            case 3: return News;
        }

        // Zero and every unlisted code map to Unknown, so this lookup never returns null.
        return Unknown;
    }

    public int getCode()
    {
        return this.code;
    }

    public int toCode(){
        switch (this){
            case Profile: return 1;
            case Event: return 2;
            case News: return 3;
        }

        return 0;
    }
}
