package com.cytetra.conjugaison_app;

/**
 * Class des ids des ads Mod
 */


public class test2 {
    //ids ads Mod

    public static String app ="YOUR_ADMOB_APP_ID";
    /**
     * AdMob unit ids for the banner and interstitial, read by load_bnr.
     */
    public static String bnr  ="YOUR_BANNER_AD_UNIT_ID";
    public static String intr ="YOUR_INTERSTITIAL_AD_UNIT_ID";
}
