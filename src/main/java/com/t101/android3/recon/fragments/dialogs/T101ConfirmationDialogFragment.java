/*
 * Builds a confirmation dialog that has a title, a message and one positive button, which
 * dismisses the dialog. Callers make a Bundle of string resource ids with createArguments and pass
 * it to newInstance. That Bundle becomes the fragment's arguments, so the texts are read again
 * after recreation. When the dialog is shown, the show listener enables the positive button and
 * colours it red.
 */
package com.t101.android3.recon.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;

public class T101ConfirmationDialogFragment extends DialogFragment {

    /**
     * Besides returning the content view, this adds the positive button to the builder, so it must
     * run before builder.create().
     */
    private View buildView(AlertDialog.Builder builder) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.t101_simple_confirm_dialog, null);

        TextView title = content.findViewById(R.id.dialogTitle);
        TextView message = content.findViewById(R.id.dialogMessage);
        int positiveText = R.string.OK;
        Bundle args = getArguments();
        // Without arguments, the title and message keep whatever the layout provides, and the
        // button is labelled OK.
        if (args != null) {
            // Falls back to OK when the Bundle lacks the button key; the keys must match the ones
            // written by createArguments.
            positiveText = args.getInt("com.t101.android3.recon.dialog_positive_button", R.string.OK);
            title.setText(args.getInt("com.t101.android3.recon.dialog_title"));
            message.setText(args.getInt("com.t101.android3.recon.dialog_message"));
        }

        builder.setPositiveButton(positiveText,
                (dialog, which) -> T101ConfirmationDialogFragment.dismissDialog(dialog, which));

        return content;
    }

    /**
     * All three values are string resource ids, stored under the keys that buildView reads back.
     */
    public static Bundle createArguments(int title, int message, int positiveText) {
        Bundle b = new Bundle();
        b.putInt("com.t101.android3.recon.dialog_title", title);
        b.putInt("com.t101.android3.recon.dialog_message", message);
        b.putInt("com.t101.android3.recon.dialog_positive_button", positiveText);
        return b;
    }

    private void attachShowListener(Dialog dialog) {
        dialog.setOnShowListener(dialogInterface ->
                T101ConfirmationDialogFragment.this.enablePositiveButton(dialog, dialogInterface));
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs from the show listener, because the positive button exists only once the dialog is
     * shown.
     */
    private void enablePositiveButton(Dialog dialog, DialogInterface dialogInterface) {
        AlertDialog adb = (AlertDialog) dialog;
        adb.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        adb.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.recon_button_red));
    }

    public static T101ConfirmationDialogFragment newInstance(Bundle args) {
        T101ConfirmationDialogFragment inst = new T101ConfirmationDialogFragment();
        // Stored as the fragment's Bundle arguments, so the texts outlive the fragment being
        // recreated.
        inst.setArguments(args);

        return inst;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                R.style.Theme_Recon_GenericDialog);
        View content = buildView(builder);
        builder.setView(content);

        AlertDialog dialog = builder.create();
        attachShowListener(dialog);

        return dialog;
    }
}
