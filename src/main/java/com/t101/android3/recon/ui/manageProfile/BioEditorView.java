/*
 * Callbacks the bio presenter uses to show validation feedback or to close the editor with the
 * edited model; BioEditorActivity implements them.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;

interface BioEditorView {
    void finishWithResult ();
    void showFeedback (@NonNull BioViewModel viewModel);
}
