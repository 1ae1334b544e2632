/*
 * Fetches the MryyBean list and sends like requests, each on an io thread with the reply handled
 * on the main thread. The list reaches observers only on a successful reply, and praiseMryy keeps
 * no state of its own.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selberen.library_business.api.ApiUtil
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_business.config.NetworkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MryyListViewModel : ViewModel() {

    private val mMryyList = MutableLiveData<List<MryyBean.DataBean>>()

    /**每日一言列表，请求成功后更新 */
    val mryyList: LiveData<List<MryyBean.DataBean>> = mMryyList

    fun getMryyList() {
        ApiUtil.createApiService(NetworkConfig.BASE_URL).getMryyList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status?.success == true) {
                    // The whole list is replaced, not merged with the previous one.
                    mMryyList.value = it.data
                }
            }, {
                it.printStackTrace()
            })
    }

    /**点赞，成功后才回调onSuccess */
    fun praiseMryy(id: Int, onSuccess: () -> Unit) {
        ApiUtil.createApiService(NetworkConfig.BASE_URL).praiseMryy(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Neither a failed status nor an error calls onSuccess, and nothing else tells the
                // caller that the like failed.
                if (it.status?.success == true) {
                    onSuccess()
                }
            }, {
                it.printStackTrace()
            })
    }
}
