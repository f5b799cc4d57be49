package com.t101.android3.recon.model;

import android.content.ContentValues;

import com.t101.android3.recon.helpers.CommonHelpers;

import java.util.UUID;

/**
 * Deleted conversation entry turned into ContentValues for a database insert.
 */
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
        // IsOfficial is stored as 1 or 0.
        cv.put("IsOfficial", isOfficial ? 1 : 0);
        cv.put("Timestamp", "date('now')");
        return cv;
    }
}
