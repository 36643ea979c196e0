/*
 * Static helpers that turn prices, scores, times, dates and ratios into display strings; the
 * NumberFormat, DateFormat and String.format calls follow the default locale.
 */
package com.dradatix.tidy.domain.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public class Format {

    public static String astonCredits(float volume) {
        // Always shows two decimals, so 3.456f gives "$3.46".
        return String.format("$%.2f", volume);
    }

    public static String tidyPoints(int score) {
        return NumberFormat.getInstance().format(score);
    }

    public static String timeOfDay(Date date) {
        DateFormat f = DateFormat.getTimeInstance();
        return f.format(date);
    }

    public static String currency(int amount) {
    	return "$" + amount;
    }
    
    public static String currency(float amount) {
        // The pattern groups by thousands and keeps at most two decimals, dropping trailing zeros,
        // so in an English locale 1234.5f gives "$1,234.5".
        DecimalFormat formatter = new DecimalFormat("$###,###.##");
        return formatter.format(amount);
    }
    
    public static String date(Date date) {
	
		DateFormat dateFormat = DateFormat.getDateInstance();
		return dateFormat.format(date);
		
	}

    public static String percent(BigDecimal value) {
		// The operand's scale carries through multiply, so 0.25 (scale 2) times 100 gives
		// "25.00%"; a null value throws NullPointerException.
		BigDecimal hundred = new BigDecimal(100);
		return value.multiply(hundred).toString() + "%";
	}
}
