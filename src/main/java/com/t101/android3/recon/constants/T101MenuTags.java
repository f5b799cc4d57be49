package com.t101.android3.recon.constants;

/**
 * Menu tag values.
 */
public class T101MenuTags {

    /**
     * Not final, so any caller can reassign it and every later reader sees the new value.
     */
    public static int defaultMenuTag = 1007;
}
