package com.t101.android3.recon.fragments.dialogs;

import android.view.View;

/**
 * One option of a RadioButtonDialogFragment: the reason code its caller acts on, the text shown,
 * and a view id of its own for the radio button.
 */
public class RadioButtonDataModel {
    private final int id = View.generateViewId();
    private final int reasonCode;
    private final String text;

    public RadioButtonDataModel(int reasonCode, String text) {
        this.reasonCode = reasonCode;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getText() {
        return text;
    }
}
