package com.t101.android3.recon.model;

import java.util.UUID;

/**
 * A list of image ids sent as the body of the list actions on images.
 */
public class ApiListGuid {

    public UUID[] Guids;

    public ApiListGuid() {
    }

    public ApiListGuid(UUID[] guids) {
        Guids = guids;
    }
}
