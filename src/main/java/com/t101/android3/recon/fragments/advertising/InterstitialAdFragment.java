/*
 * Loads a full-screen interstitial as soon as the fragment attaches and shows it once it is ready.
 * The single InterstitialAd is kept in the inherited adPlacement and created lazily by
 * getInterstitialAd. An expired ad triggers a reload on that same instance. When the ad closes, or
 * fails to load or show, it is destroyed and a hosting T101NavigationActivity is told through
 * onInterstitialAdFinished.
 */
package com.t101.android3.recon.fragments.advertising;

import android.content.Context;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.t101.android3.recon.T101NavigationActivity;

public class InterstitialAdFragment extends AdFragment implements InterstitialAd.InterstitialListener {
    protected InterstitialAd getInterstitialAd() throws MMException {
        if(adPlacement == null) {
            adPlacement = InterstitialAd.createInstance("YOUR_INTERSTITIAL_PLACEMENT_ID");
        }
        return (InterstitialAd) adPlacement;
    }

    protected void loadInterstitialAd() {
        try {
            getInterstitialAd().setListener(this);
            // Loading starts from onAttach, when getActivity() already returns the host; no
            // request metadata is passed.
            getInterstitialAd().load(getActivity(), null);
        } catch (MMException e){
            e.printStackTrace();
        }
    }

    private void notifyNavigationActivity() {
        // Nothing is sent when the fragment has no activity or when another activity type hosts
        // it.
        if(getActivity() != null && getActivity() instanceof T101NavigationActivity) {
            ((T101NavigationActivity)getActivity()).onInterstitialAdFinished(true, true);
        }
    }

    private void destroyAd(InterstitialAd interstitialAd) {
        try {
            // Skips an ad the SDK already destroyed; adPlacement still points at it afterwards,
            // which is why AdFragment.onDetach checks isDestroyed before destroying.
            if (interstitialAd != null
                    && !interstitialAd.isDestroyed()) {
                interstitialAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadInterstitialAd();
    }

    @Override
    public void onExpired(InterstitialAd interstitialAd) {
        loadInterstitialAd();
    }

    @Override
    public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        destroyAd(interstitialAd);
        notifyNavigationActivity();
    }

    @Override
    public void onShown(InterstitialAd interstitialAd) {

    }

    @Override
    public void onClicked(InterstitialAd interstitialAd) {

    }

    @Override
    public void onClosed(InterstitialAd interstitialAd) {
        destroyAd(interstitialAd);
        notifyNavigationActivity();
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        // Show the ad as soon as it is ready
        if(interstitialAd.isReady()) {
            try {
                interstitialAd.show(getActivity());
            } catch (MMException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {

    }

    @Override
    public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        destroyAd(interstitialAd);
        notifyNavigationActivity();
    }
}
