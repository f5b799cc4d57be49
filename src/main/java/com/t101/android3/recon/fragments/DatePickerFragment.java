/*
 * Shows a date picker dialog and reports the chosen date to a DatePickerListener. onCreateDialog
 * takes its starting date from the arguments, either an explicit day, month and year or a
 * serialized date of birth. Without one, travel plans start on today and other callers get a
 * default that depends on the purchase-membership flag. In purchase-membership mode the day column
 * is hidden and the latest date is capped by limitToAdultDate. onDateSet turns the selection into
 * a Date and a medium locale string and passes them, with the caller's control id, to the
 * listener. That listener is either set explicitly or taken from the host activity in onAttach.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Receives the chosen date; set through setDatePickerListener or, if still null at attach
     * time, taken from the host activity.
     */
    private DatePickerListener datePickerListener;

    /**
     * Returns null when there are no arguments, or when they hold neither the full day, month and
     * year triple nor the date-of-birth key; the triple wins when both are present. The month
     * argument is used directly as Calendar's zero-based month.
     */
    private Date readDateArgument() {
        Date result = null;

        Bundle arguments = getArguments();
        if ((arguments != null) && (arguments.containsKey("com.t101.android3.recon.day") &&
                (arguments.containsKey("com.t101.android3.recon.month") &&
                        (arguments.containsKey("com.t101.android3.recon.year"))))) {
            // Starts from the current time, so the resulting Date keeps today's hour, minute and
            // second.
            Calendar c = Calendar.getInstance();

            c.set(Calendar.DAY_OF_MONTH, arguments.getInt("com.t101.android3.recon.day"));
            c.set(Calendar.MONTH, arguments.getInt("com.t101.android3.recon.month"));
            c.set(Calendar.YEAR, arguments.getInt("com.t101.android3.recon.year"));

            result = c.getTime();
        } else {
            if ((arguments != null) && (arguments.containsKey("com.t101.android3.recon.profile_stats_dob"))) {
                result = (Date) arguments.getSerializable("com.t101.android3.recon.profile_stats_dob");
            }
        }

        return result;
    }

    /**
     * Reaches the number pickers by walking the view tree: the DatePicker's first child, that
     * child's first child, then each child of that row. It stops when a level is missing or at the
     * first child that is not a NumberPicker, and any exception is printed and ignored so the
     * dialog still shows.
     */
    private void hideDayPicker(DatePickerDialog dialog) {
        try {
            DatePicker dp = dialog.getDatePicker();
            LinearLayout datePickerLayout = (LinearLayout) dp.getChildAt(0);
            if (datePickerLayout == null) {
                return;
            }

            LinearLayout datePickerLinearLayout = (LinearLayout) datePickerLayout.getChildAt(0);
            if (datePickerLinearLayout == null) {
                return;
            }

            for (int i = 0; i < datePickerLinearLayout.getChildCount(); i++) {
                View child = datePickerLinearLayout.getChildAt(i);
                if ((child != null) && (child instanceof NumberPicker)) {
                    @SuppressWarnings({"ReuseOfLocalVariable", "CastCanBeRemovedNarrowingVariableType"})
                    NumberPicker numberPicker = (NumberPicker) child;
                    int max = numberPicker.getMaxValue();
                    // Only a column whose maximum is 12 to 32 is hidden; a day column topping out
                    // at 28 to 31 matches, while a column with max 11 or a year column with a max
                    // in the thousands stays visible.
                    if ((max > 11) && (max <= 32)) {
                        numberPicker.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPurchaseMembership() {
        Bundle args = getArguments();
        return (args != null) && (args.containsKey("com.t101.android3.recon.purchase_membership")) &&
                (args.getBoolean("com.t101.android3.recon.purchase_membership"));
    }

    private void limitToAdultDate(DatePickerDialog dialog) {
        Calendar c = Calendar.getInstance();
        // The day is forced to 1, so with month index 2 in year Y the latest selectable date is
        // day 1, month index 2, of year Y+18.
        c.set(c.get(Calendar.YEAR) + 18, c.get(Calendar.MONTH), 1);
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Date startDate = readDateArgument();

        Calendar startCalendar = Calendar.getInstance();

        // A travel plan without a supplied date opens on today.
        if (isTravelPlan() && (startDate == null)) {
            startDate = new Date();
        }

        if (startDate != null) {
            startCalendar.setTime(startDate);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Without a supplied date, purchase-membership mode opens on today with only month and
            // year shown, and any other caller opens 17 years before today.
            if (isPurchaseMembership()) {
                startCalendar.setTime(new Date());
            }

            int year = startCalendar.get(Calendar.YEAR);
            int month = startCalendar.get(Calendar.MONTH);
            int day = startCalendar.get(Calendar.DATE);

            DatePickerDialog dialog;

            if (isPurchaseMembership()) {
                dialog = new DatePickerDialog(getActivity(), this, year, month, day);
                hideDayPicker(dialog);
                limitToAdultDate(dialog);
            } else {
                // For example, in year Y the dialog opens in year Y-17 on today's month and day.
                dialog = new DatePickerDialog(getActivity(), this, year - 17, month, day);
            }
            dialog.setTitle(null);

            return dialog;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Only the date fields come from the picker; the time of day stays the current one.
        c.set(year, month, day);

        // Present the date in the correct locale format
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);

        // Nothing is reported without a listener or without arguments; if the arguments have no
        // control id, 0 is passed.
        if (datePickerListener == null) {
            return;
        }

        Bundle arguments = getArguments();

        if (arguments == null) {
            return;
        }

        int controlId = arguments.getInt("com.t101.android3.recon.control_id", 0);
        datePickerListener.onDateChosen(c.getTime(), df.format(c.getTime()), controlId);
    }

    /**
     * True only when the travel-plan key is present and set to true.
     */
    public boolean isTravelPlan() {
        Bundle b = getArguments();
        return (b != null) && (b.containsKey("com.t101.android3.recon.travel_plan")) &&
                (b.getBoolean("com.t101.android3.recon.travel_plan"));
    }

    public void setDatePickerListener(DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A listener given through setDatePickerListener before attach takes precedence over the
        // activity.
        if (this.datePickerListener != null) {
            return;
        }

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            this.datePickerListener = (DatePickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DatePickerListener");
        }
    }

    /**
     * Gets the Date, its medium-format display string and the control id from the arguments, so
     * one host can tell several date fields apart.
     */
    public interface DatePickerListener {
        void onDateChosen(Date date, String displayName, int controlId);
    }
}
