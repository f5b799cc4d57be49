/*
 * Adds no members to ApiImage; ApiNewsAlert and ApiNewsStory read their images with this class's
 * loader.
 */
package com.t101.android3.recon.model;

public class ApiNewsImage extends ApiImage {
}
