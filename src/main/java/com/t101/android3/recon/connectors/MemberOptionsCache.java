/*
 * Stores a set of string key/value options in a preferences file named after cacheName and returns
 * them as a sorted KeyValuePair array.
 */
package com.t101.android3.recon.connectors;

import android.content.SharedPreferences;

import com.t101.android3.recon.model.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberOptionsCache extends LocalCacheConnector<KeyValuePair[]> {

    //region Helpers
    private static void addEntry(ArrayList<KeyValuePair> added, Map.Entry<String, ?> entry) {
        // Every stored value must be a String; a value of any other type in this file fails the
        // cast.
        String entryValue = (String) entry.getValue();

        added.add(new KeyValuePair(entry.getKey(), entryValue));
    }

    /**
     * Each pair gets its own apply, so pairs are saved one by one rather than in a single batch.
     */
    private static void putPair(SharedPreferences.Editor editor, KeyValuePair entry) {
        editor
                .putString(entry.Key, entry.Value)
                .apply();
    }
    //endregion

    //region Constructors
    public MemberOptionsCache(String cacheName) {
        super(String.format(
                Locale.getDefault(),
                "com.t101.android3.recon.%s_options_cache",
                cacheName));
    }
    //endregion

    //region Overrides
    @Override
    public boolean clear() {
        getEditor()
                .clear()
                .apply();
        return true;
    }
    //endregion

    //region Implementations
    @Override
    public KeyValuePair[] get() {

        ArrayList<KeyValuePair> entries = new ArrayList<>();

        Observable.from(preferences.getAll().entrySet())
                .forEach(entry -> addEntry(entries, entry));

        KeyValuePair[] keyValuePairs = new KeyValuePair[entries.size()];
        entries.toArray(keyValuePairs);

        // The resulting order is whatever KeyValuePair's compareTo defines.
        Arrays.sort(keyValuePairs);

        return keyValuePairs;
    }

    @Override
    public KeyValuePair[] replace(KeyValuePair[] toReplace) {
        if (toReplace == null) return null;

        SharedPreferences.Editor editor = getEditor();

        // Writes are delivered asynchronously on the main thread, so replace can return before
        // they are saved; keys missing from toReplace stay in the file.
        Observable.from(toReplace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .forEach(entry -> putPair(editor, entry));

        return toReplace;
    }
    //endregion
}
