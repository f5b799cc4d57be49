/*
 * Formats dates for display: medium or default-locale dates, single dates or start–end ranges, a
 * long weekday form, and a relative "time ago" label. The relative formatter takes the time
 * elapsed since now and picks the first matching case in a fixed order. Those cases are under a
 * minute, under an hour, earlier today, yesterday, the last seven days, and older. Labels come
 * from the application's string resources, while the yesterday, week and older cases also use
 * patterns in the default locale.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public class DateHelper {
	public static String formatCalendarDate(Calendar cal) {
		// A null calendar yields an empty string instead of throwing.
		if (cal == null) {
			return "";
		}
		DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
		return formatter.format(cal.getTime());
	}

	public static String formatSqlDateRange(java.sql.Date startDate, java.sql.Date endDate) {
		DateFormat formatter = SimpleDateFormat.getDateInstance();
		String dateString;
		// An end date equal to the start prints a single date instead of a repeated range.
		if (endDate != null && !startDate.equals(endDate)) {
			dateString = String.format("%s - %s", formatter.format(startDate), formatter.format(endDate));
		} else {
			dateString = formatter.format(startDate);
		}
		return dateString;
	}

	public static String formatUtilDateRange(java.util.Date startDate, java.util.Date endDate) {
		DateFormat formatter = SimpleDateFormat.getDateInstance();
		String dateString;
		if (endDate != null && !startDate.equals(endDate)) {
			dateString = String.format("%s - %s", formatter.format(startDate), formatter.format(endDate));
		} else {
			dateString = formatter.format(startDate);
		}
		return dateString;
	}

	public static String formatLongDate(java.util.Date date) {
		if (date == null) {
			// A null date throws instead of returning an empty string.
			throw new InvalidParameterException();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE MMMM d yyyy");
		return formatter.format(date);
	}

	private static boolean isWithinLastWeek(java.util.Date date) {
		Calendar weekAgo = Calendar.getInstance();
		// The cutoff is exactly seven days before the current moment, time included, not the start
		// of that day.
		weekAgo.add(Calendar.DATE, -7);
		Calendar messageDate = Calendar.getInstance();
		messageDate.setTime(date);
		return weekAgo.before(messageDate);
	}

	private static boolean isLessThanOneMinute(long differenceInMs) {
		return TimeUnit.MILLISECONDS.toMinutes(differenceInMs) < 1;
	}

	private static boolean isLessThanOneHour(long differenceInMs) {
		return TimeUnit.MILLISECONDS.toMinutes(differenceInMs) < 60;
	}

	private static boolean isToday(java.util.Date date) {
		Calendar now = Calendar.getInstance();
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTime(date);
		return now.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) &&
			now.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH) &&
			now.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH);
	}

	private static boolean isYesterday(java.util.Date date) {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTime(date);
		return yesterday.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) &&
			yesterday.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH) &&
			yesterday.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH);
	}

	public static String formatRelativeTime(java.util.Date date) {
		Calendar dateCalendar = Calendar.getInstance();
		Context context = T101Application.getInstance().getAppContext();
		// The context is fetched first so that a null date can still return the "less than one
		// minute" label.
		if (date == null) {
			return context.getString(R.string.LessThanOneMinuteAgo);
		}
		dateCalendar.setTime(date);
		long differenceInMs = Calendar.getInstance().getTimeInMillis() - dateCalendar.getTimeInMillis();
		// The order of checks matters. A date 40 minutes ago, even on the previous day, gets the
		// minutes label before the day checks run. A future date gives a negative difference and
		// also falls into this first case.
		if (isLessThanOneMinute(differenceInMs)) {
			return context.getString(R.string.LessThanOneMinuteAgo);
		} else if (isLessThanOneHour(differenceInMs)) {
			return context.getString(R.string.XMinutesAgo, TimeUnit.MILLISECONDS.toMinutes(differenceInMs));
		} else if (isToday(date)) {
			// Example: 90 minutes ago today gives 1 hour and 90 % 60 = 30 minutes.
			long hours = TimeUnit.MILLISECONDS.toHours(differenceInMs);
			// minutes past the whole hours
			long minutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMs) % 60L;
			return context.getString(R.string.XHoursAndXMinutesAgo, hours, minutes);
		} else if (isYesterday(date)) {
			String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
			return context.getString(R.string.YesterdayAt, time);
		} else if (isWithinLastWeek(date)) {
			return new SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(date);
		} else {
			return new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault()).format(date);
		}
	}
}
