/*
 * Checks that UserInfoManager stores a login in shared preferences and restores it. login saves a
 * token and a user bean with the given sign-in and VIP dates. restart clears the in-memory fields
 * and calls init, so every asserted value must come back from storage. The second test reads
 * isTodaySignIn and getVipExpireTime right after saving and compares them against today's midnight
 * from TimeUtil.
 */
package com.selberen.library_business.proxy.userinfo

import com.selberen.library_business.bean.user.UserInfoBean
import com.selberen.library_common.helper.SharedPreferenceHelper
import com.selberen.library_common.util.TimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UserInfoManagerTest {

    /**
     * Produces the "yyyy-MM-dd HH:mm:ss" text that the bean's date fields hold in these tests.
     */
    private fun format(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(millis))

    private fun login(lastSigninDate: String, vipLastTime: String) {
        UserInfoManager.saveLogin("token-1", true)
        UserInfoManager.saveUserInfo(UserInfoBean.DataBean().apply {
            id = 7
            this.lastSigninDate = lastSigninDate
            this.vipLastTime = vipLastTime
        })
    }

    /**像重新启动的进程一样：内存里的登录状态清空，再从存储加载 */
    private fun restart() {
        // Every field that init may fill is reset first; otherwise values left in memory would
        // pass the checks without being read back.
        UserInfoManager.isLogin = false
        UserInfoManager.loginToken = ""
        UserInfoManager.userInfo = null
        UserInfoManager.userId = 0
        UserInfoManager.init()
    }

    @Test
    fun savesReloadsClearsAndWipesBadJson() {
        login("", "2030-01-02 03:04:05")
        restart()
        assertTrue(UserInfoManager.checkLogin())
        assertEquals("token-1", UserInfoManager.loginToken)
        assertEquals(7, UserInfoManager.userId)
        // The VIP expiry is the parsed timestamp of the stored vipLastTime, so it has to survive
        // the save and reload.
        assertEquals(TimeUtil.dateString2Stamp("2030-01-02 03:04:05"), UserInfoManager.getVipExpireTime())

        UserInfoManager.clearLogin()
        restart()
        assertFalse(UserInfoManager.checkLogin())
        // With no login stored, the expiry reads as 0.
        assertEquals(0L, UserInfoManager.getVipExpireTime())
        // 没登录时跳登录页（本代码库没有这个页面，ARouter 报找不到，不崩）
        assertFalse(UserInfoManager.checkJumpLogin())

        login("", "")
        // Corrupt JSON under user_info makes init drop the whole login: is_login reads back 0 and
        // the token reads back empty.
        SharedPreferenceHelper.setString(UserInfoManager.LOGIN_FILE_NAME, "user_info", "{bad json")
        restart()
        assertFalse(UserInfoManager.isLogin)
        assertEquals("", SharedPreferenceHelper.getString(UserInfoManager.LOGIN_FILE_NAME, "login_token"))
        assertEquals(0, SharedPreferenceHelper.getInt(UserInfoManager.LOGIN_FILE_NAME, "is_login"))
    }

    @Test
    fun signInTodayAndVipTimeFollowStoredDates() {
        // Multiplying by 1000 turns todayZeroTimeStamp into the milliseconds that format expects.
        val todayZero = TimeUtil.todayZeroTimeStamp * 1000
        login(format(todayZero), "")
        assertTrue(UserInfoManager.isTodaySignIn())
        assertEquals(0L, UserInfoManager.getVipExpireTime())
        // One second before midnight counts as not today; a date-only VIP value is read as
        // midnight of that day.
        login(format(todayZero - 1000), "2030-01-02")
        assertFalse(UserInfoManager.isTodaySignIn())
        assertEquals(TimeUtil.dateString2Stamp("2030-01-02 00:00:00"), UserInfoManager.getVipExpireTime())
        // An empty sign-in date is not treated as today.
        login("", "")
        assertFalse(UserInfoManager.isTodaySignIn())
    }
}
