/*
 * Gson-serialized record of one newsfeed interaction: the alert type, a metric code (IMPRESSION 1,
 * CLICK 2 or SHARE 3), the source id and a time. type and metric are final and are set only by the
 * constructors.
 */
package com.t101.android3.recon.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class ApiNewsfeedMetric {
    public static final int IMPRESSION = 1;
    public static final int CLICK = 2;
    public static final int SHARE = 3;
    public @interface NewsfeedMetricType {

    }

    @SerializedName("SourceId")
    public int sourceId;

    @SerializedName("Type")
    public final int type;

    @SerializedName("Metric")
    public final @NewsfeedMetricType int metric;

    /**
     * Defaults to the moment of construction; the four-argument constructor replaces it, even with
     * null.
     */
    @SerializedName("Timestamp")
    public Date timestamp = Calendar.getInstance().getTime();

    public ApiNewsfeedMetric(int type, @NewsfeedMetricType int metric, int sourceId) {
        this.metric = metric;
        this.type = type;
        this.sourceId = sourceId;
    }

    public ApiNewsfeedMetric(int type, @NewsfeedMetricType int metric, int sourceId, Date timestamp) {
        // Delegates first, so the default timestamp is created and then overwritten by the given
        // one.
        this(type, metric, sourceId);
        this.timestamp = timestamp;
    }
}
