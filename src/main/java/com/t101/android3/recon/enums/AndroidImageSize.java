/*
 * Maps Android image size names to the integer codes used with the API; getFromCode scans the
 * constants for a matching code, and isThumbnail picks out the two list thumbnail sizes.
 */
package com.t101.android3.recon.enums;

public enum AndroidImageSize {
    ProfileListThumbnail (1),
    MainProfile (2),
    ProfileGallery (3),
    PhotoFlow (4),
    MessageListThumbnail (5),
    EventDetailImage(20),
    EventGalleryFullSize(22),
    RawImageFullSize(23);


    private int code;

    AndroidImageSize(int code)
    {
        this.code = code;
    }

    public static AndroidImageSize getFromCode(int code)
    {
        for(AndroidImageSize iso: values())
        {
            if (iso.code == code)
            {
                return iso;
            }
        }

        return null;
    }

    /**
     * Only ProfileListThumbnail and MessageListThumbnail are thumbnails; a null size throws
     * NullPointerException at the switch.
     */
    public static boolean isThumbnail(AndroidImageSize size){
        switch (size){
            case ProfileListThumbnail:
            case MessageListThumbnail:
                return true;
        }

        return false;
    }

    public int getCode()
    {
        return this.code;
    }
}
