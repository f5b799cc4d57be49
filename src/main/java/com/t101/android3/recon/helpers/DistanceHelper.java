/*
 * Turns a distance in metres into a short display string, picking metric or imperial output from
 * the cached API preferences. Each unit system clamps tiny values to a "less than" floor and shows
 * whole small units below 1000. Above that it switches to kilometres or miles, rendered through
 * formatDecimal.
 */
package com.t101.android3.recon.helpers;

import android.app.Application;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ApiPreferences;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DistanceHelper
{
	private static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
	private static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");

	public static String formatDistance(int distanceInMetres)
	{
		ApiPreferences settings = T101Application.getInstance().getPreferencesCache().get();
		return settings.IsMetric
			   ? formatDistanceMetric(distanceInMetres)
			   : formatDistanceImperial(distanceInMetres);
	}

	public static String formatDistanceImperial(int distanceInMetres)
	{
		Application a = T101Application.getInstance();
		// The cast truncates, so 100 m gives 328.084 and shows as 328 feet.
		int distanceInFeet = (int)((double)distanceInMetres * 3.28084f);

		if(distanceInFeet < 10)
		{
			return String.format(Locale.getDefault(), "< %d %s", 10, a.getString(R.string.UnitFeet));
		}
		else if(distanceInFeet < 1000)
		{
			return String.format("%d %s", distanceInFeet, a.getString(R.string.UnitFeet));
		}
		else
		{
			// Miles start at 1000 feet, so small mile values appear: 400 m gives 1312 feet, or
			// 0.248 miles, shown as 0.2.
			return String.format("%s %s", formatDecimal(distanceInFeet / 5280.0), a.getString(R.string.Miles));
		}
	}

	public static String formatDistanceMetric(int distanceInMetres)
	{
		Application a = T101Application.getInstance();

		if(distanceInMetres < 3)
		{
			return String.format("< %d %s", 3, a.getString(R.string.Metres));
		}
		else if(distanceInMetres < 1000)
		{
			return String.format("%d %s", distanceInMetres, a.getString(R.string.Metres));
		}
		else
		{
			return String.format("%s %s", formatDecimal(distanceInMetres / 1000.0), a.getString(R.string.Kilometers));
		}
	}

	public static String formatDecimal(double d)
	{
		// From 100 upward the fraction is dropped, so 150.4 shows as 150; below that one decimal
		// place is kept.
		if(d >= 100)
		{
			return integerFormat.format(d);
		}
		else
		{
			return decimalFormat.format(d);
		}
	}
}
