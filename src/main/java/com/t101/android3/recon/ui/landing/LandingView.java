/*
 * Empty marker type that LandingActivity implements and LandingPageAdapter's constructor receives.
 */
package com.t101.android3.recon.ui.landing;

interface LandingView {
}
