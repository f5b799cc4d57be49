/*
 * Shows one of two dialog fragments picked by an int intent extra, passing it all the extras as
 * arguments and tagging it with its class name. If there are no extras, nothing is shown.
 */
package com.t101.android3.recon.ui.dialogs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;

public class DialogHostingActivity extends AppCompatActivity {

	private void showDialogFragment() {
		Bundle args = getIntent().getExtras();
		if (args == null)
			return;
		// A missing key defaults to 1, and any value other than 0 shows the confirmation dialog.
		int whichClass = args.getInt("com.t101.android3.recon.class_under_test", 1);
		Class<?> testClass = whichClass == 0 ? ImageBackgroundDialog.class : T101ConfirmationDialog.class;
		String fragName = testClass.getName();
		DialogFragment dialog = (DialogFragment) Fragment.instantiate(this, fragName);
		if (dialog == null)
			return;
		dialog.setArguments(args);
		dialog.show(this.getSupportFragmentManager(), fragName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_host);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this activity shows another dialog.
		showDialogFragment();
	}
}
