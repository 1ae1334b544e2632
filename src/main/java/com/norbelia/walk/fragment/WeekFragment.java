/*
 * Shows one Monday-to-Sunday week of walking data: a date-range label, the week's total steps with
 * the kilometres and calories StepCalculator derives from that total, and a seven-bar chart of
 * daily counts. The calendar field is the only state kept between weeks. updateDateRange moves it
 * by whole weeks, reads each day from StepDataManager by a yyyy-MM-dd key, refreshes every view,
 * and leaves the calendar on the shown week's Monday. The previous and next buttons call
 * updateDateRange with -1 and 1. onCreateView calls it once with 0 after binding all views, so the
 * current week appears first.
 */
package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.norbelia.walk.R;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.customView.BarChartView;
import com.norbelia.walk.manager.StepDataManager;
import com.norbelia.walk.util.StepCalculator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeekFragment extends Fragment {

    private TextView tvDateRange;
    private TextView tvTotalSteps;
    private ImageView btnPreviousWeek;
    private ImageView btnNextWeek;
    private BarChartView barChartView;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private StepDataManager stepDataManager;
    private TextView tv_calories_num;
    private TextView tv_kilometre_num;
    private FrameLayout step_ad_week;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_week, container, false);

        tvDateRange = fragmentView.findViewById(R.id.tvDateRange);
        tvTotalSteps = fragmentView.findViewById(R.id.tv_run_num);
        tv_calories_num = fragmentView.findViewById(R.id.tv_calories_num);
        tv_kilometre_num = fragmentView.findViewById(R.id.tv_kilometre_num);
        btnPreviousWeek = fragmentView.findViewById(R.id.btnPreviousWeek);
        btnNextWeek = fragmentView.findViewById(R.id.btnNextWeek);
        barChartView = fragmentView.findViewById(R.id.barChartView);
        step_ad_week = fragmentView.findViewById(R.id.step_ad_week);
        // 初始化步数数据管理器
        stepDataManager = new StepDataManager(requireContext());

        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        calendar = Calendar.getInstance();
        // 周一作为一周的第一天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        btnPreviousWeek.setOnClickListener(v -> {
            Log.d("WeekFragment", "Previous Week button clicked");
            updateDateRange(-1);
        });

        btnNextWeek.setOnClickListener(v -> {
            Log.d("WeekFragment", "Next Week button clicked");
            updateDateRange(1);
        });

        updateDateRange(0);
        // The ad is requested only when the global flag is false and the fragment has an activity.
        // The container is shown right after the load call.
        if (!Global.showWeekFragmentAd && getActivity()!=null){
            AdvertCoverHelper.loadAdvertByCoverXxl(getActivity(), VarConfig.Companion.getADVERT_STATISTICS_WEEK_XXL_INFO(),step_ad_week,30.0F);
            step_ad_week.setVisibility(View.VISIBLE);
        }
        return fragmentView;
    }

    private void updateDateRange(int weeks) {
        // 更新日期范围并获取步数
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        Date startDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date endDate = calendar.getTime();

        Log.d("WeekFragment", "Start Date: " + startDate);
        Log.d("WeekFragment", "End Date: " + endDate);

        // 格式化日期并更新 UI
        String dateRangeText = dateFormat.format(startDate) + "~" + dateFormat.format(endDate);
        tvDateRange.setText(dateRangeText);

        int totalSteps = getTotalStepsInWeek(startDate, endDate);
        tvTotalSteps.setText(String.valueOf(totalSteps));
        tv_kilometre_num.setText(String.valueOf(StepCalculator.calculateKilometers(totalSteps)));
        tv_calories_num.setText(String.valueOf(StepCalculator.calculateCalories(totalSteps)));

        int[] steps = getStepsForCurrentWeek(startDate,endDate);
        barChartView.setSteps(steps);
        calendar.setTime(startDate);
    }

    /**
     * Sums the days from startDate through endDate inclusive. endDate is startDate plus six days
     * at the same time of day, so !after(endDate) admits exactly seven dates. The seventh date
     * equals endDate and passes; the eighth is after it and stops the loop.
     */
    private int getTotalStepsInWeek(Date startDate, Date endDate) {
        int totalSteps = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); // 日期格式
        while (!calendar.getTime().after(endDate)) {
            String currentDate = dateFormat.format(calendar.getTime()); // 获取当前日期的字符串格式

            // 获取该天的步数
            int daySteps = stepDataManager.getSteps(currentDate);
            totalSteps += daySteps;
            Log.d("WeekFragment", "Date: " + currentDate + ", Steps: " + daySteps);

            calendar.add(Calendar.DAY_OF_MONTH, 1); // 增加一天
        }

        return totalSteps;
    }

    /**
     * Index 0 is Monday and index 6 is Sunday. The method steps seven days from startDate with the
     * same key format as getTotalStepsInWeek, so the bars add up to the shown total if the store
     * is unchanged between the two reads.
     */
    private int[] getStepsForCurrentWeek(Date startDate, Date endDate) {
        int[] steps = new int[7]; // 每周7天的步数

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); // 日期格式

        for (int i = 0; i < 7; i++) {
            String currentDate = dateFormat.format(calendar.getTime());
            Log.d("每周时间","日期："+currentDate);

            // 存储步数
            steps[i] = stepDataManager.getSteps(currentDate);
            Log.d("WeekFragment", "Date: " + currentDate + ", Steps: " + steps[i]);

            calendar.add(Calendar.DAY_OF_MONTH, 1); // 移动到下一天
        }


        return steps; // 返回当前周的步数数组
    }

}
