/*
 * Adds no members to ApiImage; ApiMicroNewsAlert reads its image with this class's loader.
 */
package com.t101.android3.recon.model;

public class ApiMicroNewsImage extends ApiImage {
}
