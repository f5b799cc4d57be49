package com.t101.android3.recon.viewHolders.systemNotifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

/**
 * Looks up nine views of the onboarding card by id and stores them on the holder; unbind releases
 * them.
 */
public class OnboardingStatusViewHolder_ViewBinding implements Unbinder {

    private OnboardingStatusViewHolder boundOnboardingStatusViewHolder;

    @UiThread
    public OnboardingStatusViewHolder_ViewBinding(final OnboardingStatusViewHolder binding, View view) {
        boundOnboardingStatusViewHolder = binding;
        // Each lookup throws if the id is absent from the view tree or the view has another type,
        // so the layout must hold all nine.
        binding.apiActionButton = Utils.findRequiredViewAsType(view, R.id.apiActionButton, "field 'apiActionButton'", Button.class);
        binding.interestsDesc = Utils.findRequiredViewAsType(view, R.id.interestsIconDesc, "field 'interestsDesc'", TextView.class);
        binding.uploadPhotoDesc = Utils.findRequiredViewAsType(view, R.id.uploadPhotoIconDesc, "field 'uploadPhotoDesc'", TextView.class);
        binding.emailDesc = Utils.findRequiredViewAsType(view, R.id.verifyEmailIconDesc, "field 'emailDesc'", TextView.class);
        binding.emailIcon = Utils.findRequiredViewAsType(view, R.id.verifyEmailIcon, "field 'emailIcon'", ImageView.class);
        binding.uploadPhotoIcon = Utils.findRequiredViewAsType(view, R.id.uploadPhotoIcon, "field 'uploadPhotoIcon'", ImageView.class);
        binding.interestsIcon = Utils.findRequiredViewAsType(view, R.id.interestsIcon, "field 'interestsIcon'", ImageView.class);
        binding.manageProfileIcon = Utils.findRequiredViewAsType(view, R.id.manageProfileIcon, "field 'manageProfileIcon'", ImageView.class);
        binding.manageProfileDesc = Utils.findRequiredViewAsType(view, R.id.manageProfileDesc, "field 'manageProfileDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final OnboardingStatusViewHolder binding = boundOnboardingStatusViewHolder;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a second unbind throws instead of running again.
        boundOnboardingStatusViewHolder = null;

        // Nulling the views stops the holder keeping the old view tree reachable.
        binding.apiActionButton = null;
        binding.interestsDesc = null;
        binding.uploadPhotoDesc = null;
        binding.emailDesc = null;
        binding.emailIcon = null;
        binding.uploadPhotoIcon = null;
        binding.interestsIcon = null;
        binding.manageProfileIcon = null;
        binding.manageProfileDesc = null;
    }
}
