/*
 * Plain text-and-URL pair; ApiNewsStory holds an array of these as relatedLinks.
 */
package com.t101.android3.recon.model;

public class ApiNewsRelatedLinks {

    public String Text;
    public String Url;

    public ApiNewsRelatedLinks() {

    }
}
