/*
 * Base for profile edit pages hosted in an EditProfilePagerFragment. Each page registers with the
 * parent pager while resumed and unregisters on pause, so the pager can query edit state through
 * EditInformationInterface. Marking a page edited also flags a pending save on the pager, but
 * clearing the flag does not reset it. The view setup hooks are empty, and saveEdits is left to
 * subclasses.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.fragments.pagers.EditProfilePagerFragment;

public abstract class EditProfileFragment extends T101ViewFragment implements EditInformationInterface {
    protected boolean edited;

    @Override
    public void onPause() {
        // When a parent exists it must be an EditProfilePagerFragment, or the cast throws.
        if (getParentFragment() != null) {
            ((EditProfilePagerFragment) getParentFragment()).removeEditInterface(this);
        }

        super.onPause();
    }

    @Override
    public EditInformationInterface clearEdited() {
        this.setEdited(false);
        return this;
    }

    @Override
    public void onResume() {
        if (getParentFragment() != null) {
            ((EditProfilePagerFragment) getParentFragment()).addEditInterface(this);
        }

        super.onResume();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Left Blank
    }

    @Override
    protected void setupView() {
        // Left Blank
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Left Blank
    }

    public EditInformationInterface setEdited(Boolean edited) {
        this.edited = edited;

        if ((this.edited) && (getParentFragment() != null)) {
            ((EditProfilePagerFragment) getParentFragment()).setPendingSave(true);
        }

        return this;
    }

    @Override
    public boolean isEdited() {
        return edited;
    }
}
