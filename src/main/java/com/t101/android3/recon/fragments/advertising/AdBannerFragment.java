package com.t101.android3.recon.fragments.advertising;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;

public class AdBannerFragment extends AdFragment implements InlineAd.InlineListener {
    /**
     * Creates the inline placement on first use and reuses it afterwards, so every call shares one
     * ad drawn inside adContainer.
     */
    protected InlineAd getInlineAd() throws MMException {
        if(adPlacement == null) {
            adPlacement = InlineAd.createInstance("YOUR_INLINE_PLACEMENT_ID", adContainer);
        }
        return (InlineAd) adPlacement;
    }

    /**
     * An MMException from creation, setup or the request is printed and swallowed, leaving the
     * fragment without an ad.
     */
    protected void loadBannerAd() {
        try {
            getInlineAd().setListener(this);
            getInlineAd().setRefreshInterval(15);
            InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata();
            inlineAdMetadata.setAdSize(InlineAd.AdSize.c);
            getInlineAd().request(inlineAdMetadata);
        } catch (MMException e){
            e.printStackTrace();
        }
    }

    @Override
    public void I3(InlineAd inlineAd) {

    }

    @Override
    public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus inlineErrorStatus) {

    }

    @Override
    public void Y2(InlineAd inlineAd) {

    }

    @Override
    public void z0(InlineAd inlineAd) {

    }

    @Override
    public void onResized(InlineAd inlineAd, int i, int i1, boolean b) {

    }

    @Override
    public void u2(InlineAd inlineAd) {

    }

    @Override
    public void m0(InlineAd inlineAd) {

    }

    @Override
    public void onResize(InlineAd inlineAd, int i, int i1) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load waits until the view exists because the inline placement is created inside
        // adContainer, which onCreateView assigns.
        loadBannerAd();
    }
}
