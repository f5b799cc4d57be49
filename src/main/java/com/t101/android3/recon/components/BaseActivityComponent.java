/*
 * Declares the one injection method that fills a T101BaseActivity's dependencies.
 */
package com.t101.android3.recon.components;

import com.t101.android3.recon.common.T101BaseActivity;

public interface BaseActivityComponent {
    void inject(T101BaseActivity baseActivity);
}
