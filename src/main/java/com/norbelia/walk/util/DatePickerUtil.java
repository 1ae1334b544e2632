/*
 * Shows a date picker that opens at today's date and reports the chosen day as text.
 */
package com.norbelia.walk.util;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择
 */
public class DatePickerUtil {

    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

    /**
     * 弹出日期选择框，选中后回调 yyyy-MM-dd
     */
    public static void showDatePicker(Context context, OnDateSelectedListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month + 1: picking day 5 of the third month gives
        // month 2 and the text yyyy-03-05. The fixed locale keeps the output the same whatever the
        // device locale is.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) ->
                listener.onDateSelected(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
