/*
 * Immutable choice in account deletion: the ints passed as icon and description resource ids, plus
 * an id.
 */
package com.t101.android3.recon.model;

public class DeleteAccountOption {
    private final int icon;
    private final int description;

    /**
     * Empty annotation with no members or retention set; its only use here is to tag the return of
     * getId.
     */
    public @interface optinIds {}

    final int id;

    public DeleteAccountOption (int iconResId, int descriptionResId, int id) {
        this.icon = iconResId;
        this.description = descriptionResId;
        this.id = id;
    }

    public int getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    @optinIds
    public int getId() {
        return id;
    }
}
