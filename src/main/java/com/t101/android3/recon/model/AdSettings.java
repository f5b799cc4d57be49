/*
 * Plain ad settings record; Banner, Interstitial and LogOut are distinct int codes 0, 1 and 2.
 */
package com.t101.android3.recon.model;

public class AdSettings
{
    public static final int Banner = 0;
    public static final int Interstitial = 1;
    public static final int LogOut = 2;

    public String AppName;
    public String Domain;
    public String Alias;
    public int NetworkId;
    public int SubNetworkId;
    public int AdType;
}
