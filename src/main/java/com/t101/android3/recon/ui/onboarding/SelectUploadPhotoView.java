/*
 * Reacts to the chosen photo source label and reports the outcome as a boolean.
 */
package com.t101.android3.recon.ui.onboarding;

public interface SelectUploadPhotoView {
    boolean onPhotoSourceSelected(String result);
}
