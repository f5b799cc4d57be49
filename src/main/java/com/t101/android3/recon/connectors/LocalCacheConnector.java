/*
 * Base for caches kept in a private SharedPreferences file named by the subclass; subclasses read
 * through preferences and write through an editor from getEditor.
 */
package com.t101.android3.recon.connectors;

import android.content.Context;
import android.content.SharedPreferences;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;

public abstract class LocalCacheConnector<T> implements LocalCacheProvider<T> {
    //region Fields
    protected final SharedPreferences preferences;
    //endregion

    //region Properties
    protected SharedPreferences.Editor getEditor() {
        // Each call returns a new editor, so all changes for one save must be chained on a single
        // editor before apply or commit.
        return preferences.edit();
    }
    //endregion

    //region Constructors
    public LocalCacheConnector(String cacheName) {
        T101Application instance = T101Application.getInstance();
        preferences = instance.getApplicationContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }
    //endregion

    //region Overrides
    @Override
    public boolean clear() {
        // commit writes synchronously and reports whether the wipe succeeded.
        return getEditor().clear().commit();
    }
    //endregion
}
