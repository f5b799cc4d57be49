/*
 * Receives the content Uri the camera will write the photo to.
 */
package com.t101.android3.recon.ui.onboarding;

import android.net.Uri;

interface PhotoUploaderView {
    void onPhotoUriReady(Uri target);
}
