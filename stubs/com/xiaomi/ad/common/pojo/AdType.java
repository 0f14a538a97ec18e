/* Stand-in for the ad SDK's ad kinds: the ones the app asks for. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_REWARDED_VIDEO, AD_TEMPLATE, AD_INTERSTITIAL
}
