/*
 * Keeps per-day step counts in the private "StepData" preferences file, each stored as an int
 * under its date string, and records the date of the latest write under "last_date"; getTodayDate
 * supplies the yyyy-MM-dd key that callers pass in.
 */
package com.norbelia.walk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class StepDataManager {
    private static final String PREF_NAME = "StepData";
    private static final String KEY_LAST_DATE = "last_date";
    private final SharedPreferences sharedPreferences;

    public StepDataManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public String getLastRecordedDate() {
        return sharedPreferences.getString(KEY_LAST_DATE, null);
    }

    public void updateSteps(String date, int steps) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(date, steps);
        editor.putString(KEY_LAST_DATE, date);
        editor.apply();
    }

    public int getSteps(String date) {
        return sharedPreferences.getInt(date, 0);
    }

    /**
     * The map also holds the "last_date" String entry beside the Integer counts, so values need a
     * type check.
     */
    public Map<String, ?> getAllSteps() {
        return sharedPreferences.getAll();
    }
}
