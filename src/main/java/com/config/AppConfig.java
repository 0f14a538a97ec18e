/*
 * Holds the app's fixed credentials, display name and ad slot identifiers as private constants,
 * read through static getters. The one mutable value, vedioType, is public and is overwritten by
 * MyTest.lookAd just before a reward video opens, so it carries the most recent requested type.
 */
package com.config;

public class AppConfig {

    /**id**/
    private static final String AppId = "YOUR_APP_ID";
    /**key**/
    private static final String AppKey = "YOUR_APP_KEY";
    /**secret**/
    private static final String AppSecret = "YOUR_APP_SECRET";
    /**名字**/
    private static final String AppName = "宝宝咪啦冰淇淋";
    /**激励**/
    private static final String MORewardVideoAdId = "YOUR_REWARD_VIDEO_AD_ID";
    /**插屏**/
    private static final String MOInterstitialAdId = "YOUR_INTERSTITIAL_AD_ID";
    /**开屏插屏**/
    private static final String MOInterstitialOpenAdId = "YOUR_INTERSTITIAL_OPEN_AD_ID";
    /**Banner**/
    private static final String MOBannerAdId = "YOUR_BANNER_AD_ID";
    /**native**/
    private static final String NativeId = "YOUR_NATIVE_AD_ID";
    /**激励视频类型**/
    public static String vedioType="1";
    public static String getAppId(){
        return AppId;
    }
    public static String getAppKey(){
        return AppKey;
    }

    public static String getAppName(){
        return AppName;
    }

    public static String getRewardVideoId(){
        return MORewardVideoAdId;
    }
    public static String getInterstitialAdId(){
        return MOInterstitialAdId;
    }
    /**
     * The open-screen interstitial slot is kept separate from the regular interstitial slot
     * returned by getInterstitialAdId.
     */
    public static String getInterstitialAdOpenId(){
        return MOInterstitialOpenAdId;
    }
    public static String getBannerId(){
        return MOBannerAdId;
    }
    public static String getNativeId(){
        return NativeId;
    }

}
