/*
 * Switches between two statistics pages in a ViewPager2 backed by StatisticsPagerAdapter, driven
 * by two tab buttons. A tap styles its button as selected and scrolls to page 0 or 1; the
 * registered page-change callback restyles the buttons for swipes as well, so every switch ends in
 * setButtonStyle.
 */
package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.walk.R;
import com.norbelia.walk.adapter.StatisticsPagerAdapter;

/****
 数据统计页面
 *****/
public class StatisticsFragment extends Fragment {

    private ViewPager2 viewPager;
    private Button btnMonth, btnWeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        btnMonth = view.findViewById(R.id.btnMonth);
        btnWeek = view.findViewById(R.id.btnWeek);
        viewPager = view.findViewById(R.id.viewPager);

        // 设置ViewPager2的Adapter
        StatisticsPagerAdapter adapter = new StatisticsPagerAdapter(this); // 传递当前Fragment实例
        viewPager.setAdapter(adapter);

        // 设置按钮点击事件
        btnMonth.setOnClickListener(v -> {
            // A tap restyles at once; the page callback then sets the same styles when the page is
            // selected, so taps and swipes end in the same state.
            setButtonStyle(btnMonth, btnWeek);
            viewPager.setCurrentItem(0, true);  // 切换到月视图
        });

        btnWeek.setOnClickListener(v -> {
            setButtonStyle(btnWeek, btnMonth);
            viewPager.setCurrentItem(1, true);  // 切换到周视图
        });

        // 监听页面变化
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any position other than 0 styles the week button as selected.
                if (position == 0) {
                    setButtonStyle(btnMonth, btnWeek);
                } else {
                    setButtonStyle(btnWeek, btnMonth);
                }
            }
        });

        return view;
    }

    /**
     * Both buttons are restyled in one call, so exactly one of them looks selected after any
     * switch.
     */
    private void setButtonStyle(Button selectedButton, Button unselectedButton) {
        selectedButton.setTextColor(getResources().getColor(R.color.color_333333));
        selectedButton.setBackgroundResource(R.drawable.button_tab_selected);

        unselectedButton.setTextColor(getResources().getColor(R.color.color_66333333));
        unselectedButton.setBackgroundResource(R.drawable.button_tab_unselected);
    }
}
