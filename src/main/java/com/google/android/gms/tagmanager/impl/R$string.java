/*
 * Holds three generated string resource identifier constants.
 */
package com.google.android.gms.tagmanager.impl;

public final class R$string {
    public static final int a = 2131821507;
    public static final int b = 2131821508;
    public static final int c = 2131821509;
}
