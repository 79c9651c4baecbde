/*
 * Stand-in for the iinmobi screen-ad SDK (an ad service, not rebuilt here): only the members that
 * the app calls. It shows no ad, and onTouchEvent answers false so touches reach the screen.
 */
package com.iinmobi.adsdk;

import android.app.Activity;
import android.view.MotionEvent;

public class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setLocationQuantity(int quantity) {
    }

    public void setTimeChestAnimation(boolean animate) {
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
