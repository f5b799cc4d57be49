package com.t101.android3.recon.model;

//Custom object to allow quick and easy identification of the SwitchFilterOption subclass
@SuppressWarnings("unused")
public class ActiveNowSwitchOption extends SwitchFilterOption
{
    /**
     * Package-private, so only code in the model package creates it.
     */
    ActiveNowSwitchOption(boolean defaultValue, int recognizedId)
    {
        super(defaultValue, recognizedId);
    }
}
