/*
 * Names the photo gallery kinds with codes 0 to 4; getFromCode and toCode convert between
 * constants and codes through explicit switches rather than the code field.
 */
package com.t101.android3.recon.enums;

public enum GalleryType {
    PublicGallery(0),
    HiddenGallery(1),
    MainPhotos(2),
    MessageAttachments(3),
    AddPhotoToGallery(4),
    ;

    private int code;

    GalleryType(int code) {
        this.code = code;
    }

    public static GalleryType getFromCode(int code){
        switch (code){
            case 0: return PublicGallery;
            case 1: return HiddenGallery;
            case 2: return MainPhotos;
            case 3: return MessageAttachments;
            case 4: return AddPhotoToGallery;
        }

        // An unknown code, such as 7, falls back to PublicGallery instead of null.
        return PublicGallery;
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * Converts the enum value out into an integer code
     * @return Int value matching the GalleryType enum
     */
    public int toCode(){
        switch (this){
            case PublicGallery: return 0;
            case HiddenGallery: return 1;
            case MainPhotos: return 2;
            case MessageAttachments: return 3;
            case AddPhotoToGallery: return 4;
        }

        // Reached only by a constant without a case above; such a constant would map to 0.
        return 0;
    }
}
