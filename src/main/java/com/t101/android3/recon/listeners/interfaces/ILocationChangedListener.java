/*
 * Callback contract: implementers receive each new IGeoLocation through onLocationChanged.
 */
package com.t101.android3.recon.listeners.interfaces;

import com.t101.android3.recon.model.contracts.IGeoLocation;

public interface ILocationChangedListener
{
    void onLocationChanged(IGeoLocation location);
}
