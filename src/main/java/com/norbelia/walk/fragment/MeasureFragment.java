/*
 * Inflates the measure layout and, if a URL is stored under main_web_url, nests a WebViewFragment2
 * for it inside the layout's container through the child fragment manager; otherwise the container
 * is left empty.
 */
package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbelia.walk.R;
import com.norbelia.walk.util.SharedPreferencesUtils;

public class MeasureFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measure, container, false);

        // 加载 Fragment2
        loadWebViewFragment();

        return view;
    }

    /**
     * Called from onCreateView; commit() only schedules the replace, so it can start before the
     * inflated view is returned and attached.
     */
    private void loadWebViewFragment() {
        // 检查 Fragment 是否已经附加到 Activity
        if (getActivity() != null) {
            SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(getActivity());
            Log.d("智商测试",preferencesUtils.getString("main_web_url",""));

            // Only a non-empty stored URL leads to a child fragment; the preference is read again
            // for the log, the check and the argument.
            if(!preferencesUtils.getString("main_web_url","").isEmpty()){
                // 加载 WebViewFragment2
                WebViewFragment2 fragment2 = WebViewFragment2.newInstance(preferencesUtils.getString("main_web_url",""), "智商测试",false);

                // 获取 FragmentTransaction
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();  // 使用 getChildFragmentManager

                // 替换 Fragment（确保 fragment_measure_container 是容器布局中的 ID）
                transaction.replace(R.id.fragment_measure_container, fragment2);

                // 提交事务
                transaction.commit();
            }

        }
    }
}
