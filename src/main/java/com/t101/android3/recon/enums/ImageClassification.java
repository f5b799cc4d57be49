/*
 * Labels an image's content classification with codes 0 to 5, looked up by a linear scan.
 */
package com.t101.android3.recon.enums;

public enum  ImageClassification {

    NotClassified (0),
    NonSexual(1),
    Sexual(2),
    Unacceptable(3),
    Unsure(4),
    ForMobile(5);



    private int code;

    ImageClassification(int code)
    {
        this.code = code;
    }

    public static ImageClassification getFromCode(int code)
    {
        for(ImageClassification ic: values())
        {
            if (ic.code == code)
            {
                return ic;
            }
        }

        // An unmatched code, such as 6, gives null.
        return null;
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * True for Sexual, Unacceptable and Unsure, compared by code; NotClassified, NonSexual and
     * ForMobile return false.
     */
    public boolean isXXX()
    {
        return this.code == Sexual.code || this.code == Unsure.code || this.code == Unacceptable.code;
    }
}
