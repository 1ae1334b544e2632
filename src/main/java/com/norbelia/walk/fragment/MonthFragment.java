package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.norbelia.walk.R;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.manager.StepDataManager;
import com.norbelia.walk.util.StepCalculator;

import java.util.Calendar;

/**
 * Shows the steps, kilometres and calories for the day picked on the calendar. On first display it
 * shows today.
 */
public class MonthFragment extends Fragment {
    private CalendarView mCalendarView;
    private TextView month_date,tv_run_num,tv_calories_num,tv_kilometre_num;
    FrameLayout step_ad_mon;
    String nowDate = "";
    String checkDate = "";
    int runNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month, container, false);

        // Initialize views
        mCalendarView = view.findViewById(R.id.calendarView);
        month_date = view.findViewById(R.id.month_date);
        tv_run_num = view.findViewById(R.id.tv_run_num);
        tv_calories_num = view.findViewById(R.id.tv_calories_num);
        tv_kilometre_num = view.findViewById(R.id.tv_kilometre_num);

        step_ad_mon = view.findViewById(R.id.step_ad_mon);

        // Set up the calendar date change listener
        mCalendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            // Handle the date selection event here
            nowDate = (month + 1)+ "月" + dayOfMonth + "日";
            // The listener's month is 0-based, hence the +1.
            checkDate = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);

            refreshUi();
        });

        // Set the date to the current date when the fragment is first displayed
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);  // Month is 0-based
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Format the current date and update TextViews
        nowDate = (currentMonth + 1) + "月" + currentDay + "日";  // Add 1 to month because Calendar uses 0-based month indexing
        // Must match the format built in the date listener, because checkDate is the lookup key
        // passed to StepDataManager.getSteps.
        checkDate = String.format("%d-%02d-%02d", currentYear, currentMonth + 1, currentDay);

        month_date.setText(nowDate);  // Update UI with current formatted date

        // Refresh the UI to reflect the current date's data
        refreshUi();  // Call refreshUi() to update the UI with the current date's data

        // The advert is loaded and shown only while Global.showMonFragmentAd is false.
        if(!Global.showMonFragmentAd){
            if (getActivity() != null) {
                AdvertCoverHelper.loadAdvertByCoverXxl(getActivity(), VarConfig.Companion.getADVERT_STATISTICS_MONTH_XXL_INFO(),step_ad_mon,30.0F);
                step_ad_mon.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Any exception, including requireContext failing once detached, is swallowed and leaves the
     * previous values on screen.
     */
    private void refreshUi() {
        try {
            StepDataManager stepDataManager = new StepDataManager(requireContext());
            month_date.setText(nowDate);

            runNum = stepDataManager.getSteps(checkDate);
            tv_run_num.setText(String.valueOf(runNum));
            tv_kilometre_num.setText(String.valueOf(StepCalculator.calculateKilometers(runNum)));
            tv_calories_num.setText(String.valueOf(StepCalculator.calculateCalories(runNum)));

        } catch (Exception e) {

        }
    }

}
