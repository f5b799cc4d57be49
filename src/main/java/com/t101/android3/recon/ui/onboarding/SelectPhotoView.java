/*
 * Empty type the photo fragment implements and its presenter stores.
 */
package com.t101.android3.recon.ui.onboarding;

interface SelectPhotoView {
}
