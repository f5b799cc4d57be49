/*
 * A switch filter option that adds nothing to its parent's behaviour.
 */
package com.t101.android3.recon.model;

public class WithPhotoSwitchOption extends SwitchFilterOption {
    WithPhotoSwitchOption(boolean isActive, int ident) {
        super(isActive, ident);
    }
}
