package com.tormedex.view.pickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * A date picker for a birthday: year, month and day wheels of the Gregorian calendar, from 1900
 * to today. getCalendarData() gives the picked date.
 */
public class GregorianLunarCalendarView extends LinearLayout {
    /** The date a fresh picker shows. */
    private static final int DEFAULT_YEAR = 2000;

    private DatePicker datePicker;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the wheels; call once before use.
     */
    public void init() {
        if (datePicker != null) {
            return;
        }
        datePicker = new DatePicker(getContext());
        datePicker.setCalendarViewShown(false);
        Calendar min = Calendar.getInstance();
        min.set(1900, Calendar.JANUARY, 1);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(System.currentTimeMillis());
        addView(datePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts the wheels back on the default date.
     */
    public void resetDate() {
        datePicker.updateDate(DEFAULT_YEAR, Calendar.JANUARY, 1);
    }

    public CalendarData getCalendarData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return new CalendarData(calendar);
    }

    /**
     * The picked date.
     */
    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
