/*
 * A non-focusable text field that works as a button. A click opens a DatePickerDialog on the
 * current date, or on today when none is set. The dialog's callback turns the chosen day into a
 * Date and stores it through setDate, which also rewrites the text. mDate holds the value, and the
 * text only displays it.
 */
package com.dradatix.tidy.ui.text;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import com.dradatix.llib.ui.LokeEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date field: a tap opens a date picker, and the chosen date shows as dd/MM/yyyy. getDate is null
 * until a date is set.
 */
public class DateEditText extends LokeEditText implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Date mDate;

    public DateEditText(Context context) {
        super(context);
        init();
    }

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(false);
        setOnClickListener(this);
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
        // A null date clears the text.
        setText(date == null ? null : new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date));
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        if (mDate != null) {
            cal.setTime(mDate);
        }
        new DatePickerDialog(getContext(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Months are zero-based in both the dialog and GregorianCalendar, so March arrives as 2;
        // the resulting time is midnight, local time.
        setDate(new GregorianCalendar(year, month, dayOfMonth).getTime());
    }
}
