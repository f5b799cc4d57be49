/*
 * The image of a sponsored link, which adds nothing to ApiImage beyond a public no-argument
 * constructor.
 */
package com.t101.android3.recon.model;

public class ApiSponsoredLinkImage extends ApiImage {

    public ApiSponsoredLinkImage() {

    }
}
