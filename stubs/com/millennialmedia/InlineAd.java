// Stand-in for the Millennial Media ad SDK (com.millennialmedia), which no registry serves: an inline (banner) ad.
// No ad is ever loaded: every request tells the listener that it failed because no ad was filled.
package com.millennialmedia;

import android.view.ViewGroup;

import com.millennialmedia.internal.AdPlacement;

/**
 * An inline ad that never loads: creating one checks only its placement id and container, and each
 * request, whatever its metadata, posts a no-fill failure to the listener set at that moment.
 */
public class InlineAd extends AdPlacement {
    private final String placementId;
    private final ViewGroup adContainer;
    private InlineListener listener;
    private int refreshInterval;

    public interface InlineListener {
        void onRequestSucceeded(InlineAd inlineAd);

        void onRequestFailed(InlineAd inlineAd, InlineErrorStatus errorStatus);

        void onClicked(InlineAd inlineAd);

        void onResize(InlineAd inlineAd, int width, int height);

        void onResized(InlineAd inlineAd, int width, int height, boolean toOriginalSize);

        void onExpanded(InlineAd inlineAd);

        void onCollapsed(InlineAd inlineAd);

        void onAdLeftApplication(InlineAd inlineAd);
    }

    public static class AdSize {
        public static final AdSize BANNER = new AdSize(320, 50);

        public final int width;
        public final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class InlineAdMetadata {
        private AdSize adSize;

        public InlineAdMetadata setAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }
    }

    public static class InlineErrorStatus {
        public final int errorCode;
        public final String description;

        public InlineErrorStatus(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        @Override
        public String toString() {
            return "InlineErrorStatus[" + errorCode + "]: " + description;
        }
    }

    private InlineAd(String placementId, ViewGroup adContainer) {
        this.placementId = placementId;
        this.adContainer = adContainer;
    }

    public static InlineAd createInstance(String placementId, ViewGroup adContainer) throws MMException {
        if (placementId == null || adContainer == null) {
            throw new MMException("Unable to create inline ad: placement id and container are required");
        }
        return new InlineAd(placementId, adContainer);
    }

    public void setListener(InlineListener listener) {
        this.listener = listener;
    }

    /**
     * The interval is only stored; unlike the SDK, no refresh is ever scheduled.
     */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /** Nothing is fetched; the listener hears that no ad was filled for this placement. */
    public void request(InlineAdMetadata metadata) {
        final InlineListener target = listener;
        if (target == null) {
            return;
        }
        postToListener(() -> target.onRequestFailed(this,
                new InlineErrorStatus(6, "No ad was filled for placement " + placementId)));
    }
}
