/*
 * Builds a themed AlertDialog around a custom layout with a title, a message, and negative and
 * positive buttons labelled from a bundle. The bundle is the saved state if present, otherwise the
 * fragment arguments, otherwise an empty bundle, so every text defaults to empty. A button click
 * dismisses the dialog first and then forwards to the listener the owner supplied, if any. The
 * button text colour is set once the dialog is shown.
 */
package com.t101.android3.recon.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;

public class T101ConfirmationDialog extends DialogFragment {

	/**
	 * The listeners are kept only in fields, not in any bundle. A recreated fragment has none
	 * until the owner sets them again, and its clicks then only dismiss.
	 */
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener positiveListener;

	private void onNegativeClicked(DialogInterface dialog, int id) {
		dialog.dismiss();
		if (negativeListener == null)
			return;
		negativeListener.onClick(dialog, id);
	}

	private void onPositiveClicked(DialogInterface dialog, int id) {
		dialog.dismiss();
		if (positiveListener == null)
			return;
		positiveListener.onClick(dialog, id);
	}

	private void tintButtons(DialogInterface dialogInterface) {
		// Runs from the show listener because AlertDialog.getButton returns the buttons only once
		// the dialog is shown. The cast holds because onCreateDialog always builds an AlertDialog.
		AlertDialog dialog = (AlertDialog) dialogInterface;
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setTextColor(getResources().getColor(R.color.color_accent));
		Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		negativeButton.setTextColor(getResources().getColor(R.color.color_accent));
	}

	private void setMessage(View view, String message) {
		TextView messageHolder = view.findViewById(R.id.dialogMessage);
		if (messageHolder == null)
			return;
		messageHolder.setText(message);
	}

	private void setTitle(View view, String title) {
		TextView titleHolder = view.findViewById(R.id.dialogTitle);
		if (titleHolder == null)
			return;
		titleHolder.setText(title);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Recon_GenericDialog);
		if (savedInstanceState == null)
			savedInstanceState = getArguments();
		if (savedInstanceState == null)
			savedInstanceState = new Bundle();

		LayoutInflater factory = LayoutInflater.from(getContext());
		// Inflated with a null parent because the builder's setView attaches the view to the
		// dialog.
		View dialog = factory.inflate(R.layout.basic_dialog, null);
		setTitle(dialog, savedInstanceState.getString("com.t101.android3.recon.dialog_title", ""));
		setMessage(dialog, savedInstanceState.getString("com.t101.android3.recon.dialog_message", ""));
		String negativeText = savedInstanceState.getString("com.t101.android3.recon.dialog_negative_button", "");
		String positiveText = savedInstanceState.getString("com.t101.android3.recon.dialog_positive_button", "");

		builder.setView(dialog)
			.setNegativeButton(negativeText, this::onNegativeClicked)
			.setPositiveButton(positiveText, this::onPositiveClicked);
		AlertDialog alert = builder.create();
		alert.setOnShowListener(this::tintButtons);
		return alert;
	}

	public void setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
	}

	public void setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
	}
}
