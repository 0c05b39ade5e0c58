/*
 * Stand-in for the Unity Ads SDK's banner size (an ad service, not rebuilt here): a width and a
 * height in dp.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
