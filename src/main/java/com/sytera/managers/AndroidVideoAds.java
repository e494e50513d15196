/*
 * Connects the game's video-ad interface to the Unity Ads SDK on Android. The constructor
 * initializes the SDK with this object as its listener. showVideo selects a zone and plays it only
 * if an ad can show. An unskipped completion notifies every registered listener.
 */
package com.sytera.managers;

import android.app.Activity;

import com.sytera.core.VideoAdInterface;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class AndroidVideoAds implements VideoAdInterface, IUnityAdsListener {

    private final Activity activity;
    /**
     * Listeners are only added, never removed, and a listener added twice is notified twice.
     */
    private List<OnVideoComplete> listeners;

    public AndroidVideoAds(Activity activity, String gameId) {
        listeners = new ArrayList<OnVideoComplete>();
        this.activity = activity;
        UnityAds.init(activity, gameId, this);
    }

    public void onResume() {
        // Hands the stored activity back to the SDK on resume.
        UnityAds.changeActivity(activity);
    }

    @Override
    public void showVideo(String placementId) {
        // If zone selection fails or no ad is ready, the call does nothing and no listener fires.
        if (UnityAds.setZone(placementId)) {
            if (UnityAds.canShow()) {
                UnityAds.show();
            }
        }
    }

    @Override
    public void addVideoCompleteListener(OnVideoComplete listener) {
        listeners.add(listener);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoCompleted(String itemKey, boolean skipped) {
        if (!skipped) {
            for (int i = 0; i < listeners.size(); i++) {
                // Reports the SDK's current zone rather than itemKey, notifying listeners in the
                // order they were registered.
                listeners.get(i).videoWatched(UnityAds.getZone());
            }
        }
    }

    @Override
    public void onFetchCompleted() {

    }

    @Override
    public void onFetchFailed() {

    }
}
