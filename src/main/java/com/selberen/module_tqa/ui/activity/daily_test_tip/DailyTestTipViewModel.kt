/*
 * Keeps the details of one daily test in plain fields and loads the tests recommended for its
 * version into a StateFlow that starts empty. The request is added to a CompositeDisposable that
 * onCleared clears, so a reply that arrives after the ViewModel is gone changes nothing.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import androidx.lifecycle.ViewModel
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.config.NetworkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DailyTestTipViewModel : ViewModel() {

    var title = ""
    var version = ""
    var testCount = 0
    var image = ""

    private val _recommendDailyTestList = MutableStateFlow<List<DailyTestBean.DataBean>>(listOf())

    /**推荐的其他每日一测 */
    val recommendDailyTestList: StateFlow<List<DailyTestBean.DataBean>> = _recommendDailyTestList

    private val mDisposable = CompositeDisposable()

    /**
     * Reads version when called, so version must be set first.
     */
    fun getDailyTestList() {
        mDisposable.add(
            ApiUtil.createApiService(NetworkConfig.BASE_URL).getDailyTestRecommendList(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status?.success == true) {
                        // A successful reply without data empties the list instead of keeping the
                        // old one, and errors are swallowed.
                        _recommendDailyTestList.value = it.data ?: listOf()
                    }
                }, {})
        )
    }

    override fun onCleared() {
        mDisposable.clear()
    }
}
