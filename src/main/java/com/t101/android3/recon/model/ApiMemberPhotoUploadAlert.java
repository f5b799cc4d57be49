/*
 * Serializable notice of a member's photo uploads: the total photo count, the member's short
 * profile and the list of images.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiMemberPhotoUploadAlert implements Serializable {

    public int TotalPhotos;
    public ApiProfileShort Profile;
    public List<ApiProfileImage> Images;

}
