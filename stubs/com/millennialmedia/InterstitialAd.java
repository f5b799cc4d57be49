// Stand-in for the Millennial Media ad SDK (com.millennialmedia), which no registry serves: an interstitial ad.
// No ad is ever loaded: every load tells the listener that it failed because no ad was filled.
package com.millennialmedia;

import android.content.Context;

import com.millennialmedia.internal.AdPlacement;

public class InterstitialAd extends AdPlacement {
    private final String placementId;
    private InterstitialListener listener;

    public interface InterstitialListener {
        void onLoaded(InterstitialAd interstitialAd);

        void onLoadFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onShown(InterstitialAd interstitialAd);

        void onShowFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onClosed(InterstitialAd interstitialAd);

        void onClicked(InterstitialAd interstitialAd);

        void onAdLeftApplication(InterstitialAd interstitialAd);

        void onExpired(InterstitialAd interstitialAd);
    }

    public static class InterstitialAdMetadata {
    }

    public static class InterstitialErrorStatus {
        public final int errorCode;
        public final String description;

        public InterstitialErrorStatus(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        @Override
        public String toString() {
            return "InterstitialErrorStatus[" + errorCode + "]: " + description;
        }
    }

    private InterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public static InterstitialAd createInstance(String placementId) throws MMException {
        if (placementId == null) {
            throw new MMException("Unable to create interstitial ad: placement id is required");
        }
        return new InterstitialAd(placementId);
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /** Nothing is fetched; the listener hears that no ad was filled for this placement. */
    public void load(Context context, InterstitialAdMetadata metadata) {
        final InterstitialListener target = listener;
        if (target == null) {
            return;
        }
        postToListener(() -> target.onLoadFailed(this,
                new InterstitialErrorStatus(6, "No ad was filled for placement " + placementId)));
    }

    /** Never ready, since no ad is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void show(Context context) throws MMException {
        throw new MMException("Unable to show interstitial ad: no ad is loaded");
    }
}
