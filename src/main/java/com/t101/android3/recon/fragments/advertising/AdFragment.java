/*
 * Base for the ad fragments. onCreateView supplies an empty FrameLayout as the view and keeps it
 * in adContainer to host ads, and onDetach releases whatever placement a subclass stored in
 * adPlacement.
 */
package com.t101.android3.recon.fragments.advertising;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.millennialmedia.internal.AdPlacement;

public abstract class AdFragment extends Fragment {
    protected FrameLayout adContainer;

    protected AdPlacement adPlacement;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a parent there is no Context for the frame, so no view is made and adContainer
        // stays unset.
        if (container == null) {
            return null;
        }

        adContainer = new FrameLayout(container.getContext());

        return adContainer;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            if(adPlacement == null) {
                return;
            }

            // Only destroy the placement if it has not been destroyed already
            if(adPlacement.isDestroyed()) {
                adPlacement = null;
                return;
            }

            // The field is nulled on both paths, so a later attach builds a fresh placement
            // through the subclass getter.
            adPlacement.destroy();
            adPlacement = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
