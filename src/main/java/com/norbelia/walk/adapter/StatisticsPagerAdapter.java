/*
 * Feeds a two-page ViewPager2 inside a fragment: position 0 builds a MonthFragment, any other
 * position a WeekFragment.
 */
package com.norbelia.walk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norbelia.walk.fragment.MonthFragment;
import com.norbelia.walk.fragment.WeekFragment;

public class StatisticsPagerAdapter extends FragmentStateAdapter {

    public StatisticsPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A fresh fragment is returned on each call; FragmentStateAdapter keeps and restores the
        // instances.
        return position == 0 ? new MonthFragment() : new WeekFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
