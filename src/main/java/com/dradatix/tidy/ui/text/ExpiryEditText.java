/*
 * Reformats card-expiry entry as MM/YY while the user types. On each change it strips non-digits
 * and pads short input with placeholder letters. Once four digits are present, it parses the month
 * and year, replaces an invalid date with the current month, and stores the result in a Calendar.
 * It then writes the text back with a slash and places the cursor. mCurrent holds the last text
 * written, so the echo from setText is ignored.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.llib.ui.LokeEditText;

import java.util.Calendar;

public class ExpiryEditText extends LokeEditText {

    /**
     * Null until the first text change triggers init. Incoming text equal to this is the setText
     * echo and is skipped.
     */
    private String mCurrent;
    private String mMMYY;
    /**
     * Set to day 1 of the entered month once four digits arrive. Before that it holds the time at
     * which init ran.
     */
    private Calendar mCal;

    public ExpiryEditText(Context context) {
        super(context);
    }

    public ExpiryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        mCurrent = "";
        mMMYY = "MMYY";
        mCal = Calendar.getInstance();
    }

    /**
     * Returns the live instance, so a caller holding it sees later edits.
     */
    public Calendar getDate() {
        return mCal;
    }

    /**
     * A date is valid when the month is 1 to 12 and the date is neither before the current month
     * nor more than 15 years ahead. For example, in June 2024, 05/24 fails, 06/24 passes, 12/39
     * passes and 01/40 fails.
     */
    private boolean isDateValid(int month, int year) {
        boolean valid = true;

        if ((1 <= month) && (month <= 12)) {
            Calendar now = Calendar.getInstance();

            int thisYear = now.get(Calendar.YEAR);
            int thisMonth = now.get(Calendar.MONTH) + 1;

            if (year < thisYear) valid = false;
            if ((year == thisYear) && (month < thisMonth)) valid = false;
            if (year > thisYear + 15) valid = false;

        } else {
            valid = false;
        }

        return valid;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mCurrent == null) {
            init();
        }

        if (!s.toString().equals(mCurrent)) {
            // Keeps only digits, so the slash and the MMYY placeholder letters drop out.
            String input    = s.toString().replaceAll("[^\\d]", "");
            // Dots survive here, unlike in input.
            String current  = mCurrent.replaceAll("[^\\d.]", "");

            // The cursor goes after the last typed digit and is moved one further by the branch
            // below when a slash now sits before it.
            int curPos = input.length();
            int cl = curPos;
            int sel = curPos;

            // The same two digits now as before means the user deleted the slash. Dropping the second
            // digit turns that into removing one digit.
            if ((cl == 2) && (current.length() == 2) && input.equals(current)) {
                // Simulate a delete without calling removeAt
                input = input.substring(0, 1);
                cl = 1;
                sel = 1;
            } else if (((cl == 2) && !input.equals(current)) || (cl > 2)) {
                // For example, typing "123" gives cl 3 and sel 4, so the text becomes "12/3Y" with
                // the cursor after the 3.
                sel++;
            }

            // For example, "1" becomes "1MYY" and then "1M/YY", with the cursor at 1.
            if (cl < 4) {
                // Fill with MMYY so all dates are there
                input += mMMYY.substring(input.length());
            } else {
                // Only the first four digits are used; any further digits are dropped.
                int month = Integer.parseInt(input.substring(0, 2));
                int year = Integer.parseInt(input.substring(2, 4)) + 2000;

                boolean valid = isDateValid(month, year);
                // For example, "1399" has month 13, so the text becomes the current month and
                // year.
                if (!valid) {
                    Calendar now = Calendar.getInstance();
                    year = now.get(Calendar.YEAR);
                    month = now.get(Calendar.MONTH) + 1;
                }

                if (month > 12) month = 12;
                mCal.set(Calendar.DAY_OF_MONTH, 1);
                mCal.set(Calendar.MONTH, month - 1);
                mCal.set(Calendar.YEAR, year);

                // Turns the four-digit year back into two digits, so month 5 of 2027 gives "0527".
                input = String.format("%02d%02d", month, year - 2000);
            }

            input = String.format("%s/%s", input.substring(0, 2), input.substring(2, 4));

            // mCurrent is updated before setText, so the onTextChanged call that setText triggers
            // returns at once.
            mCurrent = input;
            setText(input);

            // Keeps the cursor between 0 and the text length, which is 5 for "MM/YY".
            sel = sel < 0 ? 0 : sel;
            sel = (sel >= input.length()) ? input.length() : sel;
            setSelection(sel);
        }
    }
}
