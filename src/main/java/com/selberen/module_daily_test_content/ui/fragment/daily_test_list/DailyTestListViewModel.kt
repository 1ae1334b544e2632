/*
 * Loads the daily-test list on an io thread and publishes it on the main thread through read-only
 * LiveData. Only a reply whose status reports success replaces the value, so a failure leaves the
 * last list in place.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.config.NetworkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DailyTestListViewModel : ViewModel() {

    private val mDailyTestList = MutableLiveData<List<DailyTestBean.DataBean>>()

    /**每日测试列表，请求成功后更新 */
    val dailyTestList: LiveData<List<DailyTestBean.DataBean>> = mDailyTestList

    fun getDailyTestList() {
        ApiUtil.createApiService(NetworkConfig.BASE_URL).getDailyTestList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status?.success == true) {
                    mDailyTestList.value = it.data
                }
            }, {
                // Errors are only printed, and observers get neither a new value nor an error
                // signal.
                it.printStackTrace()
            })
    }
}
