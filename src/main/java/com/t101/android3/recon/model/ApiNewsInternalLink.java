/*
 * Pairs a NewsLinkCategory code with an InternalLinkId; ApiNewsStory holds one as its
 * internalLink.
 */
package com.t101.android3.recon.model;

public class ApiNewsInternalLink {

    public int NewsLinkCategory;
    public int InternalLinkId;


    public ApiNewsInternalLink() {


    }
}
