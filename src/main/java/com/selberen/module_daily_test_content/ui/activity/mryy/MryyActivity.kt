/*
 * Shows the date passed as the date extra, and fills the content view from the list held by
 * MryyListViewModel, picking the entry whose dateline equals that date.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListViewModel

/**每日一言详情：显示extra "date"那一天的一言 */
class MryyActivity : AppCompatActivity() {

    private lateinit var mTvDate: TextView
    private lateinit var mTvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dtc_act_mryy)
        mTvDate = findViewById(R.id.dtc_tv_date)
        mTvContent = findViewById(R.id.dtc_tv_content)

        val date = intent.getStringExtra("date")
        mTvDate.text = date
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes.
        val viewModel = ViewModelProvider(this)[MryyListViewModel::class.java]
        // The observer is registered before getMryyList is called. If no dateline matches the
        // extra exactly, the content text is left unchanged.
        viewModel.mryyList.observe(this) { list ->
            //列表里找这一天的一言
            list.firstOrNull { it.dateline == date }?.let { mTvContent.text = it.content }
        }
        viewModel.getMryyList()
    }
}
