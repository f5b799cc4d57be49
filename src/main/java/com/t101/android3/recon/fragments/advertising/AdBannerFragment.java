/*
 * Shows a banner ad inside the frame that AdFragment creates as the fragment's view. Once the view
 * exists, onViewCreated calls loadBannerAd, which lazily creates one InlineAd in the shared
 * adPlacement field, registers this fragment as its listener and requests a banner-size ad. Every
 * listener callback is empty, so successes, failures and clicks change nothing here.
 */
package com.t101.android3.recon.fragments.advertising;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;

public class AdBannerFragment extends AdFragment implements InlineAd.InlineListener {
    /**
     * The placement is created only on the first call and bound to adContainer, so the three calls
     * in loadBannerAd all act on the same instance.
     */
    protected InlineAd getInlineAd() throws MMException {
        if(adPlacement == null) {
            adPlacement = InlineAd.createInstance("YOUR_INLINE_PLACEMENT_ID", adContainer);
        }
        return (InlineAd) adPlacement;
    }

    protected void loadBannerAd() {
        try {
            getInlineAd().setListener(this);
            // Asks the SDK to refresh the banner with an interval of 15 after each load.
            getInlineAd().setRefreshInterval(15);
            InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata();
            inlineAdMetadata.setAdSize(InlineAd.AdSize.BANNER);
            getInlineAd().request(inlineAdMetadata);
        } catch (MMException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucceeded(InlineAd inlineAd) {

    }

    @Override
    public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus inlineErrorStatus) {

    }

    @Override
    public void onClicked(InlineAd inlineAd) {

    }

    @Override
    public void onExpanded(InlineAd inlineAd) {

    }

    @Override
    public void onResized(InlineAd inlineAd, int i, int i1, boolean b) {

    }

    @Override
    public void onCollapsed(InlineAd inlineAd) {

    }

    @Override
    public void onAdLeftApplication(InlineAd inlineAd) {

    }

    @Override
    public void onResize(InlineAd inlineAd, int i, int i1) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so adContainer, set in onCreateView, is already in place; if
        // onCreateView returned null the framework does not call this method, so no ad is
        // requested.
        loadBannerAd();
    }
}
