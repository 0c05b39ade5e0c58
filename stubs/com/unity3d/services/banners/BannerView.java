/*
 * Stand-in for the Unity Ads SDK's banner (an ad service, not rebuilt here): a plain grey area of
 * the banner's size where the ad would be; load() fetches nothing.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class BannerView extends View {
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
        setBackgroundColor(Color.LTGRAY);
    }

    public void load() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
                resolveSize((int) (size.height * density), heightMeasureSpec));
    }
}
