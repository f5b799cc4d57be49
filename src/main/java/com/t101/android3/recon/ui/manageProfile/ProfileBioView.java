/*
 * The view that receives a loaded bio model to display.
 */
package com.t101.android3.recon.ui.manageProfile;

interface ProfileBioView {
    void showBioModel(BioViewModel model);
}
