/*
 * Shows a dialog with a title, a message, an optional background image and a dismiss button, all
 * read from the fragment arguments. onViewCreated runs four binders over the inflated layout. Each
 * binder looks up its view by id and returns quietly if that view is absent. The text binders fall
 * back to an empty string when the key or the arguments are missing. The background is set and
 * resized only when a drawable id other than -1 is supplied.
 */
package com.t101.android3.recon.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;

public class ImageBackgroundDialog extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.background_image_dialog, container, false);
	}

	/**
	 * A null bundle falls back to the fragment arguments. If both are null the result is null,
	 * which each caller checks before reading keys.
	 */
	private Bundle argumentsOrDefault(Bundle args) {
		return args == null ? getArguments() : args;
	}

	private Drawable loadBackgroundDrawable(Bundle args, Context context) {
		args = argumentsOrDefault(args);
		if (args == null)
			return null;
		// -1 means no background. The image view then keeps what the layout gave it, and no resize
		// happens.
		int drawableId = args.getInt("com.t101.android3.recon.dialog_background_drawable_id", -1);
		if (drawableId == -1)
			return null;
		return ContextCompat.getDrawable(context, drawableId);
	}

	private int scaleToEightyPercent(int value) {
		// Multiplies before dividing so integer division truncates only once: a width of 1080
		// gives 86400 / 100 = 864.
		return value * 80 / 100;
	}

	private int getScreenWidth(View ofView) {
		DisplayMetrics display = getDisplayMetrics(ofView.getContext());
		// Without metrics the width is 0, which also makes the derived height 0.
		return display == null ? 0 : display.widthPixels;
	}

	private String getMessage(Bundle args) {
		args = argumentsOrDefault(args);
		if (args == null)
			return "";
		return args.getString("com.t101.android3.recon.dialog_message", "");
	}

	private String getTitle(Bundle args) {
		args = argumentsOrDefault(args);
		if (args == null)
			return "";
		return args.getString("com.t101.android3.recon.dialog_title", "");
	}

	private DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// The window service comes from the view's context. If it is null, this returns null
		// metrics instead of throwing.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			return null;
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	private void onDismissClicked(View view) {
		Dialog dialog = getDialog();
		// getDialog() is null when the fragment is not showing as a dialog, and then the click
		// does nothing.
		if (dialog == null)
			return;
		dialog.dismiss();
	}

	private void applyBackgroundSize(View view) {
		// The cast is unchecked, so the background view's parent in the layout must be a
		// ConstraintLayout.
		ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) view.getLayoutParams();
		// full screen width, height at 80% of that width
		constraints.width = getScreenWidth(view);
		constraints.height = scaleToEightyPercent(constraints.width);

		view.setLayoutParams(constraints);
	}

	private void bindBackground(View view, Bundle args) {
		ImageView bg = view.findViewById(R.id.dialogBackground);
		if (bg == null)
			return;
		Drawable bgDrawable = loadBackgroundDrawable(args, bg.getContext());
		if (bgDrawable == null)
			return;
		bg.setImageDrawable(bgDrawable);
		applyBackgroundSize(bg);
	}

	private void bindMessage(View view, Bundle args) {
		TextView msgHolder = view.findViewById(R.id.dialogMessage);
		if (msgHolder == null)
			return;
		msgHolder.setText(getMessage(args));
	}

	private void bindTitle(View view, Bundle args) {
		TextView titleHolder = view.findViewById(R.id.dialogTitle);
		if (titleHolder == null)
			return;
		titleHolder.setText(getTitle(args));
	}

	private void bindDismissButton(View fragView) {
		View dismissButton = fragView.findViewById(R.id.dialogDismiss);
		if (dismissButton == null)
			return;
		dismissButton.setOnClickListener(this::onDismissClicked);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binders read the fragment arguments, which survive recreation.
		Bundle args = getArguments();
		bindTitle(view, args);
		bindMessage(view, args);
		bindBackground(view, args);
		bindDismissButton(view);
	}
}
