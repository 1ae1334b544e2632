/*
 * Shows today's step count, the calories and kilometres derived from it, progress toward a step
 * goal, and the current weather. onCreateView binds the views, registers with both EventBus and
 * MyEventBus, reads today's stored total from StepDataManager and renders it through setTextData.
 * onResume and onPause attach and detach the step-counter listener. onSensorChanged turns the
 * sensor's cumulative reading into a change since the last callback, adds it to the stored daily
 * total and renders again. Weather arrives as a GetWeatherDataSuccessEvent and goal changes as a
 * RunGoalEvent, and onDestroyView undoes both bus registrations.
 */
package com.norbelia.walk.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.event.weather.GetWeatherDataSuccessEvent;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.selberen.library_business.helper.AdvertHelper;
import com.norbelia.walk.R;
import com.norbelia.walk.activity.PermissionSettingsActivity;
import com.norbelia.walk.activity.RunGoalSet;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.customView.ArcProgressBar;
import com.norbelia.walk.event.Event;
import com.norbelia.walk.event.MyEventBus;
import com.norbelia.walk.event.MySubscribe;
import com.norbelia.walk.manager.StepDataManager;
import com.norbelia.walk.util.GlideUtils;
import com.norbelia.walk.util.SharedPreferencesUtils;
import com.norbelia.walk.util.StepCalculator;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Implements SensorEventListener itself, so onResume, onPause and onRequestPermissionsResult
 * register and unregister `this` directly.
 */
public class StepCountFragment extends Fragment implements SensorEventListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * results carrying any other code are ignored there.
     */
    private static final int ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE = 100;
    private TextView stepCountTextView;
    private SensorManager sensorManager;
    private Sensor stepCounterSensor;
    /**
     * Today's total as last read from StepDataManager; setTextData renders the count, arc,
     * calories and kilometres from this one value.
     */
    private int stepCount = 0;
    /**
     * False until the first sensor callback after a resume, which only records the baseline
     * instead of adding steps; onPause sets it back to false.
     */
    private boolean canWriteFirstData = false;
    /** 上一次回调时传感器的累计步数 */
    private int lastSensorSteps;
    private ArcProgressBar arcProgressBar;
    private LinearLayout goalSetEnter;


    TextView large_calorie;
    TextView kilometre;
    TextView run_goal_num;
    TextView tv_run_no;

    /**
     * Container for the banner ad; it is made visible only when the ad is loaded during this
     * process's first onCreateView.
     */
    FrameLayout step_ad_banner;

    Button bt_start_run;
    /**
     * Hint shown while the permission request is pending; onRequestPermissionsResult hides it
     * again whether or not the permission is granted.
     */
    TextView tv_permission;

    ImageView bg_weather;
    TextView tv_address;

    ImageView iv_cloud_type;
    TextView tv_temperature;
    TextView tv_weather_hot;

    TextView tv_wet;
    TextView tv_wind_spend;

    ImageView iv_run_rank;

    /**
     * Weather block, made visible by the first weather event.
     */
    private FrameLayout fl_weather_all;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局文件
        View view = inflater.inflate(R.layout.fragment_step_count, container, false);

        stepCountTextView = view.findViewById(R.id.stepCountTextView);
        arcProgressBar = view.findViewById(R.id.arcProgressBar);
        goalSetEnter = view.findViewById(R.id.goal_set_enter);

        large_calorie = view.findViewById(R.id.large_calorie);
        kilometre = view.findViewById(R.id.kilometre);
        run_goal_num = view.findViewById(R.id.run_goal_num);


        tv_run_no = view.findViewById(R.id.tv_run_no);
        step_ad_banner = view.findViewById(R.id.step_ad_banner);


        bt_start_run = view.findViewById(R.id.bt_start_run);
        tv_permission = view.findViewById(R.id.tv_permission);

        bg_weather = view.findViewById(R.id.bg_weather);
        tv_address = view.findViewById(R.id.tv_address);
        iv_cloud_type = view.findViewById(R.id.iv_cloud_type);

        tv_temperature = view.findViewById(R.id.tv_temperature);
        tv_weather_hot = view.findViewById(R.id.tv_weather_hot);


        tv_wet = view.findViewById(R.id.tv_wet);
        tv_wind_spend = view.findViewById(R.id.tv_wind_spend);

        fl_weather_all = view.findViewById(R.id.fl_weather_all);


        // Registers on two buses: the greenrobot bus delivers weather events to
        // onGetWeatherDataSuccessEvent, and MyEventBus delivers goal changes to setRunGoal.
        // onDestroyView unregisters from both.
        EventBus.getDefault().register(this);
        MyEventBus.register(this);

        // Everything up to the click listeners shares one try, so an exception is only logged, and
        // any listener set after the failing step is never attached.
        try {
            StepDataManager stepDataManager = new StepDataManager(requireContext());

            // 获取今天的日期
            String currentDate = stepDataManager.getTodayDate();
            String lastDate = stepDataManager.getLastRecordedDate();


            // 遍历当前步数（排除 last_date 键）
            Map<String, ?> allSteps = new StepDataManager(requireContext()).getAllSteps();
            for (Map.Entry<String, ?> entry : allSteps.entrySet()) {
                if (!entry.getKey().equals("last_date")) {  // 排除 last_date 键
                    Log.d("计步器", "Date: " + entry.getKey() + ", Steps: " + entry.getValue());
                }
            }

            Log.d("计步器","上次记录的日期" + lastDate);


            // Seeds the display with what is already stored for today, so the count shows before
            // any sensor callback arrives.
            stepCount = stepDataManager.getSteps(currentDate);

            Log.d("计步器","当天记录过" + stepCount);

            setTextData();

            goalSetEnter.setOnClickListener(v -> {
                if(getActivity() != null){
                    Intent step_intent = new Intent(getActivity(), RunGoalSet.class);
                    startActivity(step_intent);
                }
            });

            tv_run_no.setOnClickListener(view1 -> {
                if(getActivity() != null){
                    Intent intent1 = new Intent(getActivity(), PermissionSettingsActivity.class);
                    getActivity().startActivity(intent1);

                }
            });

            bg_weather.setOnClickListener(view1 -> {
            });

        } catch (Exception e) {
            Log.d("计步器", e + "");

        }

        // The start button doubles as the permission prompt and is visible only while
        // ACTIVITY_RECOGNITION is not granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            bt_start_run.setVisibility(View.VISIBLE);

        }else {
            bt_start_run.setVisibility(View.GONE);

        }



        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        // TYPE_STEP_COUNTER reports steps since boot. It is null on devices without the sensor,
        // and then onResume never registers a listener.
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);


        // Global.showStepFragmentAd lives for the whole process, so the banner and interstitial
        // load only on the first view creation; later view creations skip both.
        if (!Global.showStepFragmentAd) {
            // 计步页广告只加载一次
            Global.showStepFragmentAd = true;

            if (getActivity() != null) {

                AdvertCoverHelper.loadAdvertByCoverBanner(getActivity(), VarConfig.Companion.getADVERT_WALK_BANNER_INFO(), step_ad_banner, 30f);
                step_ad_banner.setVisibility(View.VISIBLE);

                // The listener callbacks are empty, so the interstitial's outcome does not affect
                // this screen.
                AdvertCoverHelper.loadAdvertByCoverInsertScreen(getActivity(), VarConfig.Companion.getADVERT_HOME_INSERT_SCREEN_INFO(), new AdvertHelper.ILoadAdvertCommonListener() {
                    @Override
                    public void onShow(int adType) {

                    }

                    @Override
                    public void onClose(int adType) {

                    }

                    @Override
                    public void onSuccess(int adType, int opType, @Nullable View view) {

                    }

                    @Override
                    public void onError(int adType, @NotNull String scene, int errCode, @NotNull String errMessage) {

                    }
                });
            }


        }


        bt_start_run.setOnClickListener(v -> {
            // The answer arrives in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE);
            tv_permission.setVisibility(View.VISIBLE);
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册步伐传感器监听
        if (stepCounterSensor != null) {
            // Paired with unregisterListener in onPause, so readings are received only while the
            // fragment is resumed.
            sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销步伐传感器监听
        sensorManager.unregisterListener(this);
        // Makes the first reading after a resume the new baseline, so steps counted while the
        // listener was off are not added to today's total.
        canWriteFirstData = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The sensor delivers a float count since boot, which is truncated to int before the
            // change is taken.
            int steps = (int) event.values[0];
            // 传感器返回开机以来的累计步数：第一次回调只记下起点，之后每次回调当天步数加上与上次的差值

            if(!canWriteFirstData){
                canWriteFirstData = true;
                lastSensorSteps = steps;
                return;
            }

            Log.d("计步器","传感器步数返回" + steps);
            StepDataManager stepDataManager = new StepDataManager(requireContext());

            // 获取今天的日期
            String currentDate = stepDataManager.getTodayDate();

            // Adds only the change since the previous callback. Example: baseline 5000, stored
            // today 300, new reading 5012 gives 300 + 5012 − 5000 = 312, and 5012 becomes the next
            // baseline.
            stepDataManager.updateSteps(currentDate, stepDataManager.getSteps(currentDate) + steps - lastSensorSteps);
            lastSensorSteps = steps;

            // 获取今天的步数
             stepCount = stepDataManager.getSteps(currentDate);

            // 遍历当前步数（排除 last_date 键）
            Map<String, ?> allSteps = stepDataManager.getAllSteps();
            for (Map.Entry<String, ?> entry : allSteps.entrySet()) {
                if (!entry.getKey().equals("last_date")) {  // 排除 last_date 键
                    Log.d("计步器", "Date: " + entry.getKey() + ", Steps: " + entry.getValue());
                }
            }


            setTextData();
        }
    }

    /**
     * Renders stepCount and the saved goal into the views. Each update is posted to its view, so
     * it runs on the UI thread.
     */
    private void setTextData(){


        stepCountTextView.post(()->{
            stepCountTextView.setText(String.valueOf(stepCount));

        });


        arcProgressBar.post(()->{
            arcProgressBar.setProgress(stepCount);
        });


        large_calorie.post(()->{
            // Calories and kilometres both come from the same stepCount through StepCalculator;
            // String.valueOf prints the result without formatting.
            large_calorie.setText(String.valueOf(StepCalculator.calculateCalories(stepCount)));
        });


        kilometre.post(()->{
            kilometre.setText(String.valueOf(StepCalculator.calculateKilometers(stepCount)));
        });

        if(getContext() != null){
            // The goal defaults to 10000 when none has been saved; setRunGoal reads the same key
            // with the same default.
            int runGoalNum = SharedPreferencesUtils.getInstance(getContext()).getInt("run_goal_num", 10000);

            run_goal_num.post(()->{
                run_goal_num.setText(String.valueOf(runGoalNum));
                // The goal becomes the arc's maximum, so a full arc means stepCount has reached
                // the goal.
                arcProgressBar.setMaxProgress(runGoalNum);
            });
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults means the request was interrupted, and it is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                bt_start_run.setVisibility(View.GONE);
                tv_permission.setVisibility(View.GONE);
                // 权限已授予，继续监听步伐传感器数据
                if (stepCounterSensor != null) {
                    // Starts listening at once instead of waiting for the next onResume; this uses
                    // SENSOR_DELAY_UI, while onResume uses SENSOR_DELAY_NORMAL.
                    sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_UI);
                }
            } else {
                // 权限被拒绝，隐藏权限提示
                tv_permission.setVisibility(View.GONE);
            }
        }
    }


    @MySubscribe
    public void setRunGoal(Event.RunGoalEvent runGoalEvent){

        int runGoalNum = SharedPreferencesUtils.getInstance(getContext()).getInt("run_goal_num", 10000);

        arcProgressBar.setMaxProgress(runGoalNum);

    }


    @Subscribe
    public void onGetWeatherDataSuccessEvent(GetWeatherDataSuccessEvent event) {

        if(getActivity() != null){

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fl_weather_all.setVisibility(View.VISIBLE);
                        tv_address.setText(event.getAddress());
                        GlideUtils.loadImageNoCache(getContext(), event.getWeatherData().getSkyconImg(), iv_cloud_type);

                        // The cast truncates toward zero, so 23.8 shows as 23 and −1.5 as −1.
                        int temperature = (int) event.getWeatherData().getTemperature();

                        tv_temperature.setText(String.valueOf(temperature));

                        tv_weather_hot.setText(event.getWeatherData().getSkyconDescription());

                        float floatPct = event.getWeatherData().getHumidity() * 100;
                        // Humidity is treated as a fraction, scaled to percent and rounded up:
                        // 0.653 becomes 65.3, which displays as 66%.
                        int humidity = (int) Math.ceil(floatPct);
                        tv_wet.setText(humidity + "%");


                       // The wind direction text is followed by the wind grade and the unit 级.
                       tv_wind_spend.setText(event.getWeatherData().getWindDirection() + event.getWeatherData().getWindGrade() + "级");

                    } catch (Exception ignore) {

                    }
                }
            });

        }

    }

    // 与 onCreateView 中的注册成对：视图重建时会重新注册
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        MyEventBus.unregister(this);
    }
}
