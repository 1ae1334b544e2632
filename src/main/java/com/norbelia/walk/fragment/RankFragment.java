/*
 * Shows the step ranking: onCreateView only inflates the layout, and onViewCreated attaches a
 * StepRankAdapter to the RecyclerView and fills it with 20 StepRank objects made by the
 * no-argument constructor, so every row shows StepRank's default values.
 */
package com.norbelia.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.walk.R;
import com.norbelia.walk.adapter.StepRankAdapter;
import com.norbelia.walk.base.StepRank;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_rank, container, false);
    }

    // 在这里处理已经创建的视图
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化排行榜列表
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        StepRankAdapter stepRankAdapter = new StepRankAdapter();
        stepRankAdapter.attachToRecyclerView(recyclerView);

        List<StepRank> list = new ArrayList<>();
        // The row count is fixed at 20, and no step data is read here.
        for (int i = 0; i < 20; i++) {
            list.add(new StepRank());
        }

        stepRankAdapter.setData(list);

    }
}
