/*
 * Wraps a list of short profiles offered as recommendations, serializable as one object.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiRecommendedForYouAlert implements Serializable {
    public List<ApiProfileShort> Profiles;
}
