/*
 * The view that receives a loaded profile to display.
 */
package com.t101.android3.recon.ui.manageProfile;

import com.t101.android3.recon.model.ApiProfile;

interface ProfileView {
    void showProfile(ApiProfile member);
}
