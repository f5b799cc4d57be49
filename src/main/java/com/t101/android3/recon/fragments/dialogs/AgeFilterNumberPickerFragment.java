/*
 * Shows an age-range dialog with two non-wrapping pickers, "from" and "to", each limited to 18–99.
 * Callers chain setRange and setListener before the dialog is built, because bindPickers reads
 * fromValue and toValue only once, in onCreateDialog. Each picker's change listener moves the
 * other picker so that "from" never ends above "to". OK reports both values to the listener and
 * then dismisses the dialog, while Cancel only cancels it.
 */
package com.t101.android3.recon.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.listeners.AgeFilterDialogListener;

public class AgeFilterNumberPickerFragment extends DialogFragment {
    /**
     * May be null; OK then closes the dialog without reporting anything.
     */
    private AgeFilterDialogListener listener;
    /**
     * Seeds for the pickers, copied into them once by bindPickers; later changes to these fields
     * do not reach pickers that already exist.
     */
    int toValue;
    int fromValue;
    NumberPicker toPicker;
    NumberPicker fromPicker;

    /**
     * Either picker may be missing from the layout, so each is set up under its own null check,
     * and each cross-update checks for the other picker.
     */
    private void bindPickers(View view)
    {
        toPicker = view.findViewById(R.id.numberPickerTo);
        fromPicker = view.findViewById(R.id.numberPickerFrom);
        if (fromPicker != null) {
            // With wrapping off, scrolling past 99 stops at 99 instead of jumping to 18, so the
            // from/to order below stays meaningful.
            fromPicker.setWrapSelectorWheel(false);
            fromPicker.setMaxValue(99);
            fromPicker.setMinValue(18);
            fromPicker.setValue(fromValue);
            fromPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (toPicker == null)
                        return;

                    // Only a "from" value above "to" moves "to": with "to" at 30, moving "from" to
                    // 31 sets "to" to 31, and moving "from" to 30 leaves it alone.
                    if (newVal <= toPicker.getValue())
                        return;

                    toPicker.setValue(newVal);
                }
            });
        }
        if (toPicker != null) {
            toPicker.setWrapSelectorWheel(false);
            toPicker.setMaxValue(99);
            toPicker.setMinValue(18);
            toPicker.setValue(toValue);
            toPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (fromPicker == null)
                        return;

                    // Mirror of the rule above: with "from" at 40, moving "to" down to 35 pulls
                    // "from" to 35, so the range never inverts.
                    if (fromPicker.getValue() <= newVal)
                        return;

                    fromPicker.setValue(newVal);
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_Recon_DialogView_Filter));
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a root, since the AlertDialog supplies the container when the view is
        // set on the builder.
        View view = inflater.inflate(R.layout.age_range_picker, null);
        bindPickers(view);

        builder.setView(view)
                // Add action buttons
                .setTitle(R.string.Age)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // All three must exist for a result to be sent; if any is null the button
                        // still dismisses the dialog.
                        if (listener != null && toPicker != null && fromPicker != null) {
                            // The order is "to" first, then "from", the same order as
                            // setRange(ageTo, ageFrom).
                            listener.onAgeRangeSelected(toPicker.getValue(), fromPicker.getValue());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });



        return builder.create();
    }

    /**
     * Stores ageTo in toValue and ageFrom in fromValue. These seed the pickers only if set before
     * the dialog is created.
     */
    public AgeFilterNumberPickerFragment setRange(int ageTo, int ageFrom) {
        toValue = ageTo;
        fromValue = ageFrom;

        return this;
    }

    public AgeFilterNumberPickerFragment setListener(AgeFilterDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
