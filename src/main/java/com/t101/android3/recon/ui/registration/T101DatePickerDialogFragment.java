/*
 * Date-of-birth picker dialog that does not allow any date later than 18 years before today.
 * onCreateDialog builds an AlertDialog with a custom title view, a DatePicker inflated from
 * date_picker_dialog, and Dismiss and OK buttons; onShow then colours those buttons. The picker
 * starts at a date saved in the arguments if that date is earlier than the limit, and at the limit
 * otherwise. Picker changes are stored in selectedDate through onDateChanged. OK passes the year,
 * month and day to the parent fragment's OnDateSelectedListener, which is cast in onAttach and
 * cleared in onDetach.
 */
package com.t101.android3.recon.ui.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;

import java.util.Calendar;

public class T101DatePickerDialogFragment extends DialogFragment implements DatePicker.OnDateChangedListener, DialogInterface.OnShowListener {
    private OnDateSelectedListener dateSelectedListener;
    private AlertDialog dialog;
    DatePicker datePicker;
    /**
     * Created on the first onDateChanged call; it stays null until the picker changes or OK is
     * pressed.
     */
    private Calendar selectedDate;

    private TextView createTitleView(Context context, int dialogTitle) {
        TextView dialogTitleTextView = new TextView(getContext());
        dialogTitleTextView.setTextColor(context.getResources().getColor(R.color.recon_black));
        dialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // A zero id, which readDialogTitle returns when the bundle has no title key, leaves the
        // title text empty.
        if (dialogTitle > 0) {
            dialogTitleTextView.setText(dialogTitle);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 16 dp is converted to pixels for the screen density, for example 32 px at density 2.0,
        // and used for both the margin and the padding.
        int pixelsMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        layoutParams.setMargins(pixelsMargin, pixelsMargin, pixelsMargin, pixelsMargin);
        dialogTitleTextView.setLayoutParams(layoutParams);
        dialogTitleTextView.setPadding(pixelsMargin, pixelsMargin, pixelsMargin, pixelsMargin);

        return dialogTitleTextView;
    }

    private View createDatePickerView(Context context) {
        View inflatableView = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
        datePicker = inflatableView.findViewById(R.id.datePicker);

        // This date is shifted back 18 years and serves as both the default start date and the
        // picker's maximum.
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, -18);
        Calendar savedDateOfBirth = readSavedDate(getArguments());

        // The test is strictly before, so a saved date equal to or later than the limit is
        // replaced by the limit.
        if (savedDateOfBirth != null && savedDateOfBirth.before(currentDate)) {
            datePicker.init(savedDateOfBirth.get(Calendar.YEAR), savedDateOfBirth.get(Calendar.MONTH), savedDateOfBirth.get(Calendar.DAY_OF_MONTH), this);
        } else {
            datePicker.init(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), this);
        }

        datePicker.setMaxDate(currentDate.getTimeInMillis());

        return inflatableView;
    }

    private Calendar readSavedDate(Bundle args) {
        // All three keys must be present or null is returned; the arguments bundle itself must not
        // be null. The month is a zero-based Calendar MONTH value, matching what DatePicker
        // reports.
        if (!args.containsKey("com.t101.android3.recon.day") || !args.containsKey("com.t101.android3.recon.month") || !args.containsKey("com.t101.android3.recon.year"))
            return null;

        // Starts from the current instant, so the time of day stays and only the day, month and
        // year are replaced.
        Calendar returnDate = Calendar.getInstance();
        returnDate.set(Calendar.DAY_OF_MONTH, args.getInt("com.t101.android3.recon.day"));
        returnDate.set(Calendar.MONTH, args.getInt("com.t101.android3.recon.month"));
        returnDate.set(Calendar.YEAR, args.getInt("com.t101.android3.recon.year"));

        return returnDate;
    }

    private int readDialogTitle(Bundle savedInstanceState) {
        // onCreateDialog passes the arguments when there is no saved state, so this default
        // applies only when that bundle is null too.
        if (savedInstanceState == null) return R.string.DateOfBirth;
        return savedInstanceState.getInt("com.t101.android3.recon.dialog_title", 0);
    }

    /**
     * Only closes the dialog; the date listener is not called.
     */
    private static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * On OK the picker's current values are copied into selectedDate, and the listener is then
     * given those values.
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        // selectedDate is taken from the picker's current date, so OK reports the shown date even
        // if the picker was not moved.
        if (datePicker != null)
            onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // The call is skipped after onDetach has cleared the listener.
        if (selectedDate != null && dateSelectedListener != null)
            dateSelectedListener.onDateSet(
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH)
            );
    }

    public static T101DatePickerDialogFragment newInstance(Bundle args) {
        T101DatePickerDialogFragment fragment = new T101DatePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a late OK press does not call a parent that has already detached.
        dateSelectedListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        // The title is read from the saved state when restoring, and from the arguments otherwise.
        builder.setCustomTitle(createTitleView(context, readDialogTitle(savedInstanceState == null ? getArguments() : savedInstanceState)));

        builder.setView(createDatePickerView(context));

        builder.setNegativeButton(R.string.Dismiss, (dialog, which) -> onNegativeClick(dialog, which));
        builder.setPositiveButton(R.string.OK, (dialog, which) -> onPositiveClick(dialog, which));

        dialog = builder.create();
        // The dialog's buttons exist only once it is shown, so their colouring happens in onShow.
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Calendar is created on the first call, and later calls overwrite its year, month and
        // day.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Skipped when the fragment has no context, because the colours are read from its
        // resources.
        if (getContext() == null) return;

        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                getContext().getResources().getColor(R.color.color_accent)
        );
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                getContext().getResources().getColor(R.color.color_primary_dark)
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object from getParentFragment() must implement OnDateSelectedListener, or this cast throws
        // ClassCastException.
        dateSelectedListener = (OnDateSelectedListener) getParentFragment();

    }
}
