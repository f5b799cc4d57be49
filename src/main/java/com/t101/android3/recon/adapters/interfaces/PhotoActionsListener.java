/*
 * Lets grid items report selection toggles, ask how many photos are selected, and report taps on
 * the add button.
 */
package com.t101.android3.recon.adapters.interfaces;

import com.t101.android3.recon.model.PhotoManagerItem;

public interface PhotoActionsListener {
    void onPhotoToggled(PhotoManagerItem photo);
    int getSelectedCount();
    void onAddButtonClicked();
}
