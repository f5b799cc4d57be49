/*
 * Builds action bar menu items at runtime: an add-photo item, a filter item that tells filter
 * listeners and opens a feature screen, and a save item that asks each editable to save its edits.
 * Each method removes its item or group before adding it, so calling it again on every menu
 * rebuild leaves one copy instead of stacking duplicates. All labels are read from the application
 * context's resources.
 */
package com.t101.android3.recon.factories;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.constants.T101MenuTags;
import com.t101.android3.recon.fragments.EditInformationInterface;
import com.t101.android3.recon.listeners.MemberFilterListener;

import java.util.ArrayList;
import java.util.List;

public class T101FeatureMenuFactory {
    public static void addPhotoMenuItem(Menu menu) {
        // Removing by id first keeps repeated calls from adding a second add-photo item.
        menu.removeItem(R.id.menu_add_photo);
        MenuItem item = menu.add(1006, R.id.menu_add_photo, 1, T101Application.getInstance().getAppContext().getResources().getString(R.string.AddPhoto));
        item.setIcon(R.drawable.ic_manage_photos_white).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    public static void addFilterMenuItem(Menu menu, int resIcon, final T101MainActivity activity, final List<MemberFilterListener> listeners, final boolean filterSet) {
        if (menu == null) {
            return;
        }
        // Clears the whole default group, not just the filter item, so any other item added under
        // that group is dropped here too.
        menu.removeGroup(T101MenuTags.defaultMenuTag);
        // A non-positive icon, such as 0 from a caller with no icon, falls back to the inactive
        // filter icon.
        if (resIcon <= 0) {
            resIcon = R.drawable.ic_filter_inactive_white;
        }
        MenuItem item = menu.add(T101MenuTags.defaultMenuTag, R.id.menu_filter, 1, T101Application.getInstance().getAppContext().getResources().getString(R.string.Filter));
        item.setIcon(resIcon).setVisible(true).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With a null listener list or activity, the click does nothing and stays
                // unconsumed.
                if (listeners != null && activity != null) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onFilterToggled(true);
                    }
                    // filterSet is captured when the menu is built, not read at click time: true
                    // opens the feature with 2004, false with 2003.
                    int requestCode = filterSet ? 2004 : 2003;
                    Intent args = new Intent();
                    T101FeatureFactory.openFeature(activity, args, requestCode);
                }
                // Returning false leaves the click unconsumed, so normal menu item handling still
                // runs after the listeners and the feature launch.
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    public static void addSaveMenuItem(Menu menu, final ArrayList<EditInformationInterface> editables) {
        if (menu == null) {
            return;
        }
        // Group 1004 holds only the save item, so clearing it before adding keeps a single save
        // item.
        menu.removeGroup(1004);
        MenuItem item = menu.add(1004, R.id.menu_save, 1, T101Application.getInstance().getAppContext().getResources().getString(R.string.Save));
        item.setVisible(true).setIcon(R.drawable.ic_save_apply_tick_white).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean didSave = false;
                // A null or empty list leaves the click unconsumed. Otherwise every editable is
                // asked to save and the click is consumed.
                if (editables != null && !editables.isEmpty()) {
                    didSave = true;
                }
                if (!didSave) {
                    return false;
                }
                for (int i = 0; i < editables.size(); i++) {
                    editables.get(i).saveEdits();
                }
                // Consuming the click stops further menu handling once the editables have saved.
                return true;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
}
