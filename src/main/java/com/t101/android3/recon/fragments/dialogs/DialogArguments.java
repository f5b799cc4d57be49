/*
 * Holds string resource ids for a dialog's title, message and up to three button labels, plus
 * optional click handlers for those buttons. RadioButtonDialogFragment reads it when it builds the
 * dialog, and it adds a button only when that button's label id is above zero. Each listener
 * getter falls back to a handler that just dismisses the dialog, so every button that is added
 * closes the dialog even when no handler was given.
 */
package com.t101.android3.recon.fragments.dialogs;

import android.content.DialogInterface;

public class DialogArguments {
    /**
     * String resource ids, passed straight to TextView.setText by RadioButtonDialogFragment.
     */
    private int title, message;
    private int positiveButtonText, negativeButtonText;
    private int neutralButtonText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;
    /**
     * Every button label starts at 0, which means "no button" until a setter gives it a resource
     * id.
     */
    public DialogArguments(int title, int message) {
        this.title = title;
        this.message = message;
        positiveButtonText = 0;
        negativeButtonText = 0;
        neutralButtonText = 0;
    }

    /**
     * Default action for a button that has no listener: it closes the dialog and ignores which
     * button was pressed.
     */
    private static void dismissNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissNeutral(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private static void dismissPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public int getMessage() {
        return message;
    }

    public int getNegativeButtonText() {
        return negativeButtonText;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        // When no listener is stored, each call builds a new dismissing lambda rather than caching
        // one.
        if (negativeListener == null)
            return (dialog, which) -> dismissNegative(dialog, which);
        return negativeListener;
    }

    public int getNeutralButtonText() {
        return neutralButtonText;
    }

    public DialogInterface.OnClickListener getNeutralListener() {
        if (neutralListener == null)
            return (dialog, which) -> dismissNeutral(dialog, which);

        return neutralListener;
    }

    public int getPositiveButtonText() {
        return positiveButtonText;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        if (positiveListener == null)
            return (dialog, which) -> dismissPositive(dialog, which);
        return positiveListener;
    }

    public int getTitle() {
        return title;
    }

    public void setNegativeButtonText(int negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setPositiveButtonText(int positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
