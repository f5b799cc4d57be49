/*
 * Shows a dialog with one radio button per RadioButtonDataModel, with the title, message and
 * buttons taken from a DialogArguments. newInstance sets the listener, the models and the
 * DialogArguments only as plain fields, not in the saved Bundle. If the system recreates the
 * fragment, onCreate therefore finds no arguments and closes it. When the dialog is shown, the
 * positive button starts out disabled and grey. Checking a radio button enables it and at once
 * passes the matching model to the listener, without waiting for a button press.
 */
package com.t101.android3.recon.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;

public class RadioButtonDialogFragment extends DialogFragment {
    /**
     * Fragment.instantiate attaches the Bundle as the fragment's own arguments, which outlive
     * recreation. The listener, models and DialogArguments are only assigned to fields, so a
     * recreated instance does not have them.
     */
    public static RadioButtonDialogFragment newInstance(Context context,
                                                        OnRadioButtonSelectedListener listener,
                                                        RadioButtonDataModel[] models,
                                                        Bundle bundle, DialogArguments arguments) {
        RadioButtonDialogFragment inst = (RadioButtonDialogFragment) Fragment.instantiate(context, RadioButtonDialogFragment.class.getName(),
                bundle);
        inst.setListener(listener);
        inst.setModels(models);
        // This overload takes a DialogArguments, not the Bundle that Fragment.setArguments takes;
        // the Bundle was already attached by instantiate.
        inst.setArguments(arguments);

        return inst;
    }

    private View buildContentView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.radio_button_dialog, null);

        radioGroup = view.findViewById(R.id.radio_group);
        // Clears whatever children the layout's radio group holds, so that the group contains only
        // the buttons built from the models.
        radioGroup.removeAllViews();
        for (RadioButtonDataModel model : models) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.radio_button, null);
            button.setText(model.getText());
            // The model's id becomes the view id, and onRadioChecked matches the checked id
            // against it. If two models share an id, both are reported.
            button.setId(model.getId());
            radioGroup.addView(button);
        }

        TextView title = view.findViewById(R.id.dialogTitle);
        // The title and message views are optional in the layout; when one is missing, its text is
        // skipped.
        if (title != null) {
            title.setText(arguments.getTitle());
        }

        TextView message = view.findViewById(R.id.dialogMessage);
        if (message != null) {
            message.setText(arguments.getMessage());
        }

        return view;
    }

    private DialogArguments arguments;
    private RadioButtonDataModel[] models;
    private RadioGroup radioGroup;
    private OnRadioButtonSelectedListener listener;
    public static String getFragmentTag() {
        return RadioButtonDialogFragment.class.getName();
    }

    /**
     * The dialog's buttons exist only once it is shown, so the positive button is disabled here
     * rather than in onCreateDialog.
     */
    private void onDialogShown(DialogInterface dialog) {
        AlertDialog adialog = (AlertDialog) dialog;
        updateButtonState(adialog, false);
    }

    /**
     * Every check enables the positive button. For example, checking the button whose id equals
     * models[2].getId() calls onModelSelected(models[2]) straight away.
     */
    private void onRadioChecked(AlertDialog dialog, RadioGroup radioGroup, int checked) {
        updateButtonState(dialog, true);
        for (int i = 0; i < models.length; i++) {
            RadioButtonDataModel model = models[i];
            if (model.getId() == checked) {
                listener.onModelSelected(model);
            }
        }
    }

    private void applyButtons(AlertDialog.Builder builder) {
        // A label id of 0 (the DialogArguments default) leaves that button out, so a dialog with
        // no labels set has no buttons.
        if (arguments.getPositiveButtonText() > 0) {
            builder.setPositiveButton(arguments.getPositiveButtonText(),
                    arguments.getPositiveListener());
        }

        if (arguments.getNegativeButtonText() > 0) {
            builder.setNegativeButton(arguments.getNegativeButtonText(),
                    arguments.getNegativeListener());
        }

        if (arguments.getNeutralButtonText() > 0) {
            builder.setNeutralButton(arguments.getNeutralButtonText(),
                    arguments.getNeutralListener());
        }
    }

    private void updateButtonState(AlertDialog dialog, boolean selected) {
        Context context = dialog.getContext();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setEnabled(selected);

        // Accent colour while enabled and plain text colour while disabled, so the button's look
        // follows its state.
        int color = selected ? R.color.color_accent : R.color.color_text;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, color));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (after a rotation, say), the dialog has lost what only newInstance
        // sets: it closes, and the member chooses again.
        if (arguments == null) {
            // Turning off dialog mode before dismissing stops onCreateDialog from running, and so
            // stops buildContentView from reading the missing models and arguments.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // Inflates the same layout as buildContentView, without filling the radio group or setting
        // any text.
        return inflater.inflate(R.layout.radio_button_dialog, parent, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.Theme_Recon_GenericDialog);
        // The buttons must be on the builder before create(); updateButtonState later looks up the
        // positive button on the dialog that is built here.
        applyButtons(builder);
        View view = buildContentView();
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialog1 -> RadioButtonDialogFragment.this.onDialogShown(dialog1));
        // The lambda captures the dialog it returns, so that a check can change that dialog's
        // positive button.
        radioGroup.setOnCheckedChangeListener((radioGroup, checked) ->
                RadioButtonDialogFragment.this.onRadioChecked(dialog, radioGroup, checked));

        return dialog;
    }

    public void setArguments(DialogArguments arguments) {
        this.arguments = arguments;
    }

    public void setListener(OnRadioButtonSelectedListener listener) {
        this.listener = listener;
    }

    public void setModels(RadioButtonDataModel[] models) {
        this.models = models;
    }

    public interface OnRadioButtonSelectedListener {
        void onModelSelected(RadioButtonDataModel selection);
    }
}
