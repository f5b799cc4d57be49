/*
 * Caches one location record as five separate preference entries, one per field, and get rebuilds
 * the record field by field from the keys that replace writes.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.model.ApiLocationCount;

public class ApiLocationCache extends LocalCacheConnector<ApiLocationCount>{
    public ApiLocationCache() {
        super("com.t101.android3.recon.api_location_cache");
    }

    @Override
    public ApiLocationCount get() {
        // A new object is always returned; with nothing stored, Id, ParentId and Count read -1,
        // Name is empty and HasChildren is false, which is how an empty cache shows.
        ApiLocationCount apiLocationCount = new ApiLocationCount();
        apiLocationCount.Count = preferences.getInt("com.t101.android3.recon.api_location_count", -1);
        apiLocationCount.HasChildren = preferences.getBoolean("com.t101.android3.recon.api_location_has_children", false);
        apiLocationCount.Id = preferences.getInt("com.t101.android3.recon.api_location_id", -1);
        apiLocationCount.ParentId = preferences.getInt("com.t101.android3.recon.api_location_parent_id", -1);
        apiLocationCount.Name = preferences.getString("com.t101.android3.recon.api_location_name", "");
        return apiLocationCount;
    }

    @Override
    public ApiLocationCount replace(ApiLocationCount value) {
        // Null input is handed back without touching the stored fields.
        if(value == null)
            return value;
        
        // All five fields are written in one edit, so a later get sees them together.
        getEditor()
                .putInt("com.t101.android3.recon.api_location_id", value.Id)
                .putInt("com.t101.android3.recon.api_location_parent_id", value.ParentId)
                .putString("com.t101.android3.recon.api_location_name", value.Name)
                .putBoolean("com.t101.android3.recon.api_location_has_children", value.HasChildren)
                .putInt("com.t101.android3.recon.api_location_count", value.Count)
                .apply();
        
        return value;
    }
}
