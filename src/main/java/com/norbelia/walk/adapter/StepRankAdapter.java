/*
 * Shows a step ranking in a RecyclerView. The first three entries go into a fixed array drawn as
 * one header row at position 0, and each later entry gets its own row below it. The list holds
 * only entries from the fourth on, so the row count is the list size plus one for the header.
 */
package com.norbelia.walk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.walk.R;
import com.norbelia.walk.base.BaseHolder;
import com.norbelia.walk.base.StepRank;

import java.util.ArrayList;
import java.util.List;

public class StepRankAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * An arbitrary negative value that differs from the -1 returned for ordinary rows.
     */
    private static final int TYPE_TOP = -8123;

    /**
     * Slots stay null when fewer than three entries are supplied.
     */
    private final StepRank[] mTopThreeData = new StepRank[3];

    private final List<StepRank> mData = new ArrayList<>();


    public void setData(List<StepRank> data) {

        // Clearing first stops a shorter new list from keeping top entries left over from an
        // earlier call.
        mTopThreeData[0] = null;
        mTopThreeData[1] = null;
        mTopThreeData[2] = null;

        mData.clear();

        if (data != null) {
            // With five entries, indexes 0 to 2 fill the header slots and indexes 3 and 4 go to
            // the row list; with two entries, the third slot stays null and the list stays empty.
            for (int i = 0; i < data.size() && i < 3; i++) {
                mTopThreeData[i] = data.get(i);
            }

            if (data.size() > 3) {
                mData.addAll(data.subList(3, data.size()));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to the row list only; the header slots are left as they are, so entries added here
     * are never promoted into the top three.
     */
    public void addAll(List<StepRank> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_TOP) {
            return new BaseHolder(R.layout.item_step_rank_top, parent);
        }

        return new BaseHolder(R.layout.item_step_rank, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {

        if (getItemViewType(position) == TYPE_TOP) {

            holder.setText(R.id.tv_2, 2);
            holder.setText(R.id.tv_3, 3);

            return;
        }

        // Position 0 is the header covering ranks 1 to 3, so position 1 shows rank 4.
        int nRank = position + 3;

        holder.setText(R.id.tv_rank, String.valueOf(nRank));

    }

    @Override
    public int getItemCount() {
        // With no rows past the top three, the header is shown only if at least one top slot is
        // filled; otherwise the list shows nothing.
        if (mData.isEmpty()) {

            for (StepRank stepRank : mTopThreeData) {
                if (stepRank != null) {
                    return 1;
                }
            }

            return 0;
        }

        return mData.size() + 1;
    }

    /**
     * Sets a vertical LinearLayoutManager before attaching this adapter, so the caller needs no
     * layout setup.
     */
    public void attachToRecyclerView(@NonNull RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        }

        return -1;
    }

    /**
     * A plain ViewHolder that adds no behaviour to its parent.
     */
    static class StepRankHolder extends RecyclerView.ViewHolder{

        public StepRankHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
