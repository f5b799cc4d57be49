// Stand-in for Google Analytics for Play services (com.google.android.gms:play-services-analytics, whose classes
// the registry does not serve): a tracker that stamps each hit with its own fields and keeps it locally.
// Nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setSampleRate(double sampleRate) {
        fields.put("&sf", Double.toString(sampleRate));
    }

    /** Builds the hit from the tracker's fields and the given parameters and keeps it; nothing is sent. */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        hits.add(hit);
    }

    /** Test use only: the hits this tracker has kept, oldest first. */
    public synchronized List<Map<String, String>> getHitsForTest() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
