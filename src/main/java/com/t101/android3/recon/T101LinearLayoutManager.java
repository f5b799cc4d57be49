package com.t101.android3.recon;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout the app's recycler screens share.
 */
public class T101LinearLayoutManager extends LinearLayoutManager {
    public T101LinearLayoutManager(Context context) {
        super(context);
    }
}
