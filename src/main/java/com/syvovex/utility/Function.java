package com.syvovex.utility;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Function {
	Context mContext;

	public Function(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Returns a relative label such as "5 mins ago" for mDate. mDate must match yyyy-MM-dd
	 * HH:mm:ss and is read as GMT wall-clock time.
	 */
	public String checkDate_Diffrences(String mDate) {
		String val="";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String systemTime = null;
			String serverTime = mDate;
			Date systemTime1 = new Date();
			Date serverTime1 = null;
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Writes the current time as GMT wall-clock text, so it is in the same frame as the
			// server string.
			format.setTimeZone(TimeZone.getTimeZone("GMT"));

			Calendar cal = Calendar.getInstance();
			cal.setTime(systemTime1);
			// (int) (10 * (1f / 10f)) is 1, so together with the next line the net shift is zero
			// hours.
			cal.add(Calendar.HOUR_OF_DAY, (int) (10 * (1f / 10f)));
			cal.add(Calendar.HOUR, -1);
			systemTime = format.format(cal.getTime());
			System.out.println("this is the server time - " + systemTime);
			// Both strings are parsed in the device zone, so that zone's offset cancels out in
			// their difference.
			systemTime1 = simpleDateFormat.parse(systemTime);
			serverTime1 = simpleDateFormat.parse(serverTime);
			val=printDifference(systemTime1, serverTime1);
			
			Log.d("Diff","val==>"+val);
			
		} catch (ParseException e) {
			// On a bad date string, val stays "" and that is what is returned.
			e.printStackTrace();
		}
	
		return val;
	}

	/**
	 * The difference is absolute, so a future date also reads as "ago". Checks run from the
	 * smallest unit up and return at the first bucket that fits.
	 */
	public String printDifference(Date systemDate, Date postDate) {
		
		Log.d("get from system", "system date==>"+systemDate);
		Log.d("get from server post","post date==>"+postDate);
		
		// Absolute difference between the two dates in milliseconds
		long different = Math.abs(systemDate.getTime() - postDate.getTime());
		
		// Convert difference in milliseconds into minutes, hours, days, ..,
		// years
		long secondsInMilliseconds = 1000;
		long minutesInMilliseconds = secondsInMilliseconds * 60;
		long hoursInMilliseconds = minutesInMilliseconds * 60;
		long daysInMilliseconds = hoursInMilliseconds * 24;
		long monthsInMilliseconds = daysInMilliseconds * 30;

		// Months are counted as 30 days each, so a 45-day gap gives 1.
		long monthsDifference = different / monthsInMilliseconds;
		System.out.println("this is the different - " + different);
		System.out.println("this is the difference - " + monthsInMilliseconds / 1000);
		System.out.println("this is the difference - " + monthsDifference);

		// check if difference was less than one minute
		if (different / secondsInMilliseconds < 60) {
			Log.d("condition 1", "condition 1");
			long elapsedSeconds = different / secondsInMilliseconds;
			// A gap of 0 or 1 second gives "sec", and 2 to 59 give "secs".
			if (elapsedSeconds > 1 && elapsedSeconds < 60) {
				return elapsedSeconds + " secs ago";
			} else {
				return elapsedSeconds + " sec ago";
			}
		}

		// check if the difference was less than one hour
		if (different / minutesInMilliseconds < 60) {
			Log.d("condition 2", "condition 2");
			// Reaching this point means at least 60 seconds, so this count is at least 1. The
			// hour, day and week buckets below work the same way.
			long elapsedMinutes = different / minutesInMilliseconds;
			if (elapsedMinutes == 1) {
				return elapsedMinutes + " min ago";
			} else if (elapsedMinutes > 1) {
				return elapsedMinutes + " mins ago";
			}
		}

		// check if the difference was less than 24 hours but more than one hour
		if (different / hoursInMilliseconds < 24) {
			Log.d("condition 3", "condition 3");
			long elapsedHours = different / hoursInMilliseconds;
			if (elapsedHours == 1) {
				return elapsedHours + " hour ago";
			} else if (elapsedHours > 1) {
				return elapsedHours + " hours ago";
			}
		}
		// check if the difference was less than 7 days but more than 24 hours
		if (different / daysInMilliseconds < 7) {
			Log.d("condition 4", "condition 4");
			long elapsedDays = different / daysInMilliseconds;
			if (elapsedDays == 1) {
				return elapsedDays + " day ago";
			} else if (elapsedDays > 1) {
				return elapsedDays + " days ago";
			}
		}
		// check if the difference was less than one month but more than 7 days
		if (monthsDifference < 1) {
			Log.d("condition 5", "condition 5");
			long elapsedWeeks = different / daysInMilliseconds / 7;
			if (elapsedWeeks == 1) {
				return elapsedWeeks + " week ago";
			} else if (elapsedWeeks > 1) {
				return elapsedWeeks + " weeks ago";
			}
		}

		// check if the difference was less than one year but more than 4 weeks
		if (monthsDifference < 12) {
			Log.d("condition 7", "condition 7");
			long elapsedMonths = monthsDifference;
			if (elapsedMonths == 1) {
				return elapsedMonths + " month ago";
			} else if (elapsedMonths > 1) {
				return elapsedMonths + " months ago";
			}
		}

		// check if the difference was less than 365 years but more than 12 months
		if (different / daysInMilliseconds / 30 / 12 < 365) {
			Log.d("condition 8", "condition 8");
			// A year here is 12 of those months, or 360 days, so a 400-day gap gives 1.
			long elapsedYears = different / daysInMilliseconds / 30 / 12;
			if (elapsedYears == 1) {
				return elapsedYears + " year ago";
			} else if (elapsedYears > 1) {
				return elapsedYears + " years ago";
			}
		}

		return "";

	}
	
}
