/*
 * Lets the user choose a daily step goal with a seek bar or a dialog, and shows the estimated
 * calories and kilometres for the chosen value. The working goal lives in runGoalNum, which the
 * seek bar listener, the dialog callback and the save button all share. It is stored under the
 * "run_goal_num" preference key only when saved or when the dialog path runs.
 */
package com.norbelia.walk.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelia.walk.R;
import com.norbelia.walk.customView.CustomSeekBar;
import com.norbelia.walk.dialog.RunSettingDialog;
import com.norbelia.walk.event.Event;
import com.norbelia.walk.event.MyEventBus;
import com.norbelia.walk.util.SharedPreferencesUtils;
import com.norbelia.walk.util.StepCalculator;

public class RunGoalSet extends AppCompatActivity {
    TextView textViewNum,tv_calories,tv_kilometre,tv_handle;

    Button bt_save;
    /**
     * Holds the goal currently on screen, which may not be saved yet; 10000 matches the default
     * used when the preference is absent.
     */
    int runGoalNum = 10000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_goal);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        CustomSeekBar seekBar = findViewById(R.id.customSeekBar);
        textViewNum = findViewById(R.id.goal_num);
        tv_calories = findViewById(R.id.tv_calories);
        tv_kilometre = findViewById(R.id.tv_kilometre);
        bt_save = findViewById(R.id.bt_save_data);
        tv_handle = findViewById(R.id.tv_handle);

        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(this);
        // On first launch nothing is stored, so the screen opens at 10000 steps.
        runGoalNum = sharedPreferencesUtils.getInt("run_goal_num",10000);
        Log.d("目标步数","" + runGoalNum);
        refreshData(runGoalNum);

        // Dragging only changes the in-memory goal and the labels; nothing is persisted until the
        // save button is pressed.
        seekBar.setOnValueChangedListener(currentValue -> {
            Log.d("CustomSeekBar", "当前进度: " + currentValue);
            runGoalNum = currentValue;
            refreshData(runGoalNum);
        });
        // Saving writes the working goal and closes the screen without posting RunGoalEvent; in
        // this class only the dialog callback posts that event.
        bt_save.setOnClickListener(v -> {
            Log.d("手动添加有没有提示","2");
            sharedPreferencesUtils.putInt("run_goal_num", runGoalNum);
            Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
            finish();
        });
        tv_handle.setOnClickListener(v -> {
            RunSettingDialog runSettingDialog = new RunSettingDialog(RunGoalSet.this);
            // Without braces only the background line is guarded by the null check; the callback
            // is registered and the dialog shown either way.
            if(runSettingDialog.getWindow() != null)
                runSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                runSettingDialog.setDialogCallback(() -> {
                    // The callback takes no value from the dialog. It re-reads the stored goal,
                    // moves the seek bar, refreshes the labels and broadcasts the new goal.
                    runGoalNum = sharedPreferencesUtils.getInt("run_goal_num",10000);
                    Log.d("目标步数","手动修改" + runGoalNum);
                    seekBar.setProgress(runGoalNum);
                    refreshData(runGoalNum);
                    MyEventBus.post(new Event.RunGoalEvent(runGoalNum));
                });
            runSettingDialog.show();
        });
    }

    /**
     * Both strings are computed on the calling thread, for example "<calories> kcal". Each setText
     * is then posted to its view's message queue, so the update runs on the UI thread even if this
     * is called from elsewhere.
     */
    private void refreshData(int steps) {
        String calories = StepCalculator.calculateCalories(steps) + " kcal";
        String kilometre = StepCalculator.calculateKilometers(steps) + " Km";
        // 使用 post() 确保线程安全
        textViewNum.post(new Runnable() {
            @Override
            public void run() {
                textViewNum.setText(String.valueOf(steps));
            }
        });
        // 更新卡路里
        tv_calories.post(new Runnable() {
            @Override
            public void run() {
                tv_calories.setText(calories);
            }
        });

        tv_kilometre.post(new Runnable() {
            @Override
            public void run() {
                tv_kilometre.setText(kilometre);
            }
        });
    }
    /**
     * Only delegates to the superclass; the listeners need no explicit release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
