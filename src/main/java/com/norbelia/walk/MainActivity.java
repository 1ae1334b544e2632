/*
 * Hosts the five bottom-navigation tabs as fragments in one container, and switches tabs by hiding
 * the current fragment and showing the chosen one instead of replacing it. onCreate either adds
 * all five with tags, or, after recreation, takes the restored ones by tag; then it wires the
 * navigation listener. The first weather-tab tap in a process starts the weather permission check.
 * Back must be pressed twice within two seconds to exit.
 */
package com.norbelia.walk;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selberen.module_weather.ui.fragment.weather.WeatherFragment;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.fragment.MeasureFragment;
import com.norbelia.walk.fragment.MyFragment;
import com.norbelia.walk.fragment.StatisticsFragment;
import com.norbelia.walk.fragment.StepCountFragment;

/**
 * 主Activity
 */

public class MainActivity extends AppCompatActivity {

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;
    private BottomNavigationView bottomNavigationView;
    /**
     * Set by the first back press and cleared by a delayed runnable on handler.
     */
    private boolean isBackPressedOnce = false;
    /**
     * Bound to the main looper; it carries only the back-press reset, which onDestroy cancels.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 各 Fragment 实例
    private StepCountFragment stepCountFragment;
    private StatisticsFragment statisticsFragment;
    private WeatherFragment weatherFragment;
    private MeasureFragment measureFragment;
    private MyFragment myFragment;
    /**
     * Each tab switch hides this fragment and then replaces it with the selected one.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // 禁用图标着色，保留图标原色
        bottomNavigationView.setItemIconTintList(null);

        // 设置透明状态栏，状态栏使用深色图标
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);

        // 初始化各个 Fragment 实例
        stepCountFragment = new StepCountFragment();
        statisticsFragment = new StatisticsFragment();
        weatherFragment = new WeatherFragment();
        measureFragment = new MeasureFragment();
        myFragment = new MyFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // All five are added once, with tags, in one transaction (a recreated activity takes the
        // restored ones by these tags). locationRequest relies on the "WeatherFragment" tag.
        if (savedInstanceState != null) {
            // 重建时（如旋转屏幕）FragmentManager 已恢复各 Fragment：沿用它们和正在显示的那个，不再重复添加
            stepCountFragment = (StepCountFragment) fragmentManager.findFragmentByTag("StepCountFragment");
            statisticsFragment = (StatisticsFragment) fragmentManager.findFragmentByTag("StatisticsFragment");
            weatherFragment = (WeatherFragment) fragmentManager.findFragmentByTag("WeatherFragment");
            measureFragment = (MeasureFragment) fragmentManager.findFragmentByTag("MeasureFragment");
            myFragment = (MyFragment) fragmentManager.findFragmentByTag("MyFragment");
            // The last fragment in the manager's list that is not hidden becomes current; if every
            // one is hidden, currentFragment stays null.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (!fragment.isHidden()) currentFragment = fragment;
            }
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 添加所有 Fragment，先显示天气和计步器
            transaction.add(R.id.fragment_container, stepCountFragment, "StepCountFragment");
            transaction.add(R.id.fragment_container, statisticsFragment, "StatisticsFragment");
            transaction.add(R.id.fragment_container, weatherFragment, "WeatherFragment");
            transaction.add(R.id.fragment_container, measureFragment, "MeasureFragment");
            transaction.add(R.id.fragment_container, myFragment, "MyFragment");

            // The fragments were just added in this transaction, so these show calls do not change
            // what is visible; the posted runnable hides the other four.
            transaction.show(weatherFragment);
            transaction.show(stepCountFragment);

            transaction.commit();

            // 在下一次消息循环中隐藏除计步器外的 Fragment
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(statisticsFragment);
                    transaction.hide(weatherFragment);
                    transaction.hide(measureFragment);
                    transaction.hide(myFragment);
                    transaction.commit();
                }
            });
            // Set now, although the four hides only take effect once the posted runnable has
            // committed.
            currentFragment = stepCountFragment;
        }

        // 设置默认选中项
        bottomNavigationView.setSelectedItemId(R.id.tab_step_counting);

        bottomNavigationView.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            Fragment selectedFragment = null;
            if (itemId == R.id.tab_statistics) {
                selectedFragment = statisticsFragment;
            } else if (itemId == R.id.tab_weather) {
                selectedFragment = weatherFragment;
                // Global.weatherTabRequest is static, so the permission check runs only on the
                // first weather tap in the process, and a recreated activity skips it too.
                if (!Global.weatherTabRequest) {
                    Global.weatherTabRequest = true;
                    locationRequest();
                }
            } else if (itemId == R.id.tab_step_counting) {
                selectedFragment = stepCountFragment;
            } else if (itemId == R.id.tab_measure) {
                selectedFragment = measureFragment;
            } else if (itemId == R.id.tab_my) {
                selectedFragment = myFragment;
            }
            // Tapping the tab that is already current does nothing; returning true still marks the
            // item as selected.
            if (selectedFragment != null && selectedFragment != currentFragment) {
                switchFragment(selectedFragment);
            }
            return true;
        });
    }

    /**
     * 根据标签获取天气Fragment申请权限
     */
    private void locationRequest() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks the fragment up by the tag given in onCreate; if no fragment has that tag, it
        // returns without a check.
        WeatherFragment fragment = (WeatherFragment) fragmentManager.findFragmentByTag("WeatherFragment");
        if (fragment != null) {
            fragment.checkWeatherPermission();
        }
    }

    /**
     * 切换到选中的 fragment
     */
    private void switchFragment(Fragment selectedFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The five tabs are added in onCreate and take the show branch; the add branch attaches
        // the fragment without a tag.
        if (!selectedFragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fragment_container, selectedFragment).commit();
        } else {
            transaction.hide(currentFragment).show(selectedFragment).commit();
        }
        // Stored after the commit, so the next switch hides this fragment.
        currentFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s sets the flag and schedules its reset for 2 s; a second press at
        // 1.5 s exits, while one at 2.5 s only shows the toast again.
        if (isBackPressedOnce) {
            super.onBackPressed();
            finishAffinity();// 结束所有的 Activity
            System.exit(0);  // 结束当前进程
        } else {
            isBackPressedOnce = true;
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            // 如果两秒内再次点击，则退出
            handler.postDelayed(() -> isBackPressedOnce = false, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消所有的 Runnable
        handler.removeCallbacksAndMessages(null);
    }
}
