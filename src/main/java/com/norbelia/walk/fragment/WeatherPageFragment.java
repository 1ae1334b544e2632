/*
 * Hosts a weather screen supplied by another module: it looks up a fragment by its ARouter path
 * and places it into this fragment's container view.
 */
package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.walk.R;

public class WeatherPageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_weather, container, false);

        // navigation() returns an Object, and the result is attached only when it is a Fragment;
        // otherwise the container stays empty.
        Object weatherFragment = ARouter.getInstance().build("/weather/WeatherFragment").navigation();
        if (weatherFragment instanceof Fragment){
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of that transaction not being restored.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_for_nested_fragment, (Fragment) weatherFragment)
                    .commitAllowingStateLoss();
        }

        return view;
    }
}
