/*
 * Converts between Date and one fixed ISO-8601-style pattern, and renders a past timestamp as a
 * short relative phrase such as "5 hours ago". Parse and format each build a new SimpleDateFormat
 * from the same pattern string, so the two stay in step and no formatter state is shared between
 * calls; both return null instead of throwing when conversion fails.
 */
package com.dradatix.tidy.domain.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TidyDate {
	
	/**
	 * Millisecond spans used as bucket edges in getTimeAgo; a day is 86,400,000, which still fits
	 * in an int.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

	public static String ISO8601FormatString(){
		// 'T' and 'Z' are quoted, so they are matched and written as literal characters, not as
		// zone fields.
		return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	}
	
	public static SimpleDateFormat ISO8601Formatter() {
		return new SimpleDateFormat(ISO8601FormatString());
	}
	
	public static Date ISO8601Parse(String dateString) {
		// Stays null if parsing throws, for example on text that does not match the pattern, so
		// callers must check for null.
		Date result = null;
		try {
			result = ISO8601Formatter().parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String ISO8601Format(Date date) {
		String result = null;
		try {
			result = ISO8601Formatter().format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the current time as the number of milliseconds since
	 * January 1, 1970, 00:00:00 GMT.
	 */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
	
	public static String getTimeAgo(long time) {
		
		// Values under 10^12 are taken as seconds, so 1,500,000,000 becomes 1,500,000,000,000 ms.
		if (time < 1000000000000L) {
	        // if timestamp given in seconds, convert to millis
	        time *= 1000;
	    }
		
		long now = getCurrentTime();
	    // Future or non-positive times return null.
	    if (time > now || time <= 0) {
	        return null;
	    }
	
	    // TODO: localize
	    final long diff = now - time;
	    // Buckets use integer division, so 2 h 59 min reads "2 hours ago"; 75 min gives "an hour
	    // ago", 30 h "yesterday" and 72 h "3 days ago".
	    if (diff < MINUTE_MILLIS) {
	        return "just now";
	    } else if (diff < 2 * MINUTE_MILLIS) {
	        return "a minute ago";
	    } else if (diff < 50 * MINUTE_MILLIS) {
	        return diff / MINUTE_MILLIS + " minutes ago";
	    } else if (diff < 90 * MINUTE_MILLIS) {
	        return "an hour ago";
	    } else if (diff < 24 * HOUR_MILLIS) {
	        return diff / HOUR_MILLIS + " hours ago";
	    } else if (diff < 48 * HOUR_MILLIS) {
	        return "yesterday";
	    } else {
	        return diff / DAY_MILLIS + " days ago";
	    }
	}
}
