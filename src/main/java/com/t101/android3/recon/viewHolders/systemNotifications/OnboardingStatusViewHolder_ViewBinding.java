/*
 * Looks up nine child views of an onboarding status item by resource id and stores them in the
 * holder's fields, then nulls those fields on unbind so the holder no longer refers to the views.
 * The constructor must run before any of those fields is read, and unbind may run only once after
 * that.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class OnboardingStatusViewHolder_ViewBinding implements Unbinder {

    private OnboardingStatusViewHolder boundOnboardingStatusViewHolder;

    /**
     * Must run on the UI thread; each lookup throws if its id is absent from the view or has a
     * different type, so the layout must hold all nine ids.
     */
    @UiThread
    public OnboardingStatusViewHolder_ViewBinding(final OnboardingStatusViewHolder binding, View view) {
        boundOnboardingStatusViewHolder = binding;
        // The quoted field name only appears in the error message of a failed lookup.
        binding.actionButton = Utils.findRequiredViewAsType(view, R.id.apiActionButton, "field 'actionButton'", Button.class);
        binding.interestsText = Utils.findRequiredViewAsType(view, R.id.interestsIconDesc, "field 'interestsText'", TextView.class);
        binding.photoText = Utils.findRequiredViewAsType(view, R.id.uploadPhotoIconDesc, "field 'photoText'", TextView.class);
        binding.emailText = Utils.findRequiredViewAsType(view, R.id.verifyEmailIconDesc, "field 'emailText'", TextView.class);
        binding.messageIcon = Utils.findRequiredViewAsType(view, R.id.verifyEmailIcon, "field 'messageIcon'", ImageView.class);
        binding.photoIcon = Utils.findRequiredViewAsType(view, R.id.uploadPhotoIcon, "field 'photoIcon'", ImageView.class);
        binding.interestsIcon = Utils.findRequiredViewAsType(view, R.id.interestsIcon, "field 'interestsIcon'", ImageView.class);
        binding.publishIcon = Utils.findRequiredViewAsType(view, R.id.manageProfileIcon, "field 'publishIcon'", ImageView.class);
        binding.publishText = Utils.findRequiredViewAsType(view, R.id.manageProfileDesc, "field 'publishText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final OnboardingStatusViewHolder binding = boundOnboardingStatusViewHolder;
        // A second call to unbind lands here, because the first call nulled the stored reference.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        boundOnboardingStatusViewHolder = null;

        binding.actionButton = null;
        binding.interestsText = null;
        binding.photoText = null;
        binding.emailText = null;
        binding.messageIcon = null;
        binding.photoIcon = null;
        binding.interestsIcon = null;
        binding.publishIcon = null;
        binding.publishText = null;
    }
}
