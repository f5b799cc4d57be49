/*
 * Records that a conversation was deleted and turns it into ContentValues for a database row: the
 * conversation id as bytes, the official flag as 1 or 0, and today's UTC date.
 */
package com.t101.android3.recon.model;

import android.content.ContentValues;

import com.t101.android3.recon.helpers.CommonHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeletedMessageRecord {
    public final UUID conversationId;
    public final boolean isOfficial;

    public DeletedMessageRecord(UUID conversationId, boolean isOfficial) {
        this.conversationId = conversationId;
        this.isOfficial = isOfficial;
    }

    public ContentValues toContentValue() {
        ContentValues cv = new ContentValues();
        cv.put("ConversationId", CommonHelpers.uuidToBytes(conversationId));
        cv.put("IsOfficial", isOfficial ? 1 : 0);
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe. The
        // UTC zone fixes the day: at 01:00 on the 5th in a UTC+2 zone, it stores the 4th.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        cv.put("Timestamp", dateFormat.format(new Date()));
        return cv;
    }
}
