/*
 * Keeps the login flag, token, user record and user id in companion-level fields, mirrored to the
 * "login" SharedPreferences file. init loads the fields from storage, saveLogin and saveUserInfo
 * write them separately, and clearLogin wipes memory and storage together. checkLogin only passes
 * when the flag is set, the token is non-blank and a user record is present. isTodaySignIn and
 * getVipExpireTime read dates from that record and return false or 0 when the user is not logged
 * in.
 */
package com.selberen.library_business.proxy.userinfo

import com.google.gson.Gson
import com.selberen.library_business.bean.user.UserInfoBean
import com.selberen.library_business.util.BusinessJumpUtil
import com.selberen.library_common.LibraryCommon
import com.selberen.library_common.helper.SharedPreferenceHelper
import com.selberen.library_common.util.TimeUtil
import kotlin.jvm.JvmStatic

/**用户信息的管理者 */
class UserInfoManager{

    companion object{

        const val LOGIN_FILE_NAME = "login"

        /**用户是否登录 */
        var isLogin = false

        /**用户登录的token */
        var loginToken:String = ""

        /**用户信息 */
        var userInfo:UserInfoBean.DataBean? = null

        /**用户Id */
        var userId = 0

        /*** 初始化，从SharedPreference中加载数据
         */
        @JvmStatic
        fun init(){
            // The flag is stored as an int, and only 1 counts as logged in.
            isLogin = SharedPreferenceHelper.getInt(LOGIN_FILE_NAME,"is_login") == 1
            loginToken = SharedPreferenceHelper.getString(LOGIN_FILE_NAME,"login_token")
            // The user record is loaded only when a non-blank token is stored; otherwise userInfo
            // and userId keep their current values.
            if(!loginToken.isBlank()) {
                val info = SharedPreferenceHelper.getString(LOGIN_FILE_NAME,"user_info")
                if (!info.isBlank()) {
                    try {
                        // A JSON parse failure clears all login data in memory and in storage, so
                        // the user appears logged out.
                        userInfo = Gson().fromJson(info,UserInfoBean.DataBean::class.java)
                        userId = userInfo!!.id
                    } catch (e: Exception) {
                        e.printStackTrace()
                        clearLogin()
                    }
                }
            }
        }

        /**保存登录信息 */
        @JvmStatic
        fun saveLogin(token:String,_isLogin:Boolean){
            // This does not touch userInfo, so checkLogin stays false until saveUserInfo also
            // runs.
            isLogin = _isLogin
            loginToken = token
            SharedPreferenceHelper.setInt(LOGIN_FILE_NAME,
                "is_login",
                if(_isLogin) 1 else 0)
            SharedPreferenceHelper.setString(LOGIN_FILE_NAME,"login_token",token)
        }

        /**保存用户信息 */
        @JvmStatic
        fun saveUserInfo(userInfo: UserInfoBean.DataBean){
            this.userId = userInfo.id
            this.userInfo = userInfo
            // Stored as Gson JSON under "user_info", which init reads back.
            SharedPreferenceHelper.setString(LOGIN_FILE_NAME,"user_info",Gson().toJson(userInfo))
        }

        /**清空登录信息 */
        @JvmStatic
        fun clearLogin(){
            isLogin = false
            loginToken = ""
            userInfo = null
            userId = 0
            SharedPreferenceHelper.setInt(LOGIN_FILE_NAME,"is_login",0)
            SharedPreferenceHelper.setString(LOGIN_FILE_NAME,"login_token","")
            SharedPreferenceHelper.setString(LOGIN_FILE_NAME,"user_info","")
        }


        /*** 检查登录*/
        @JvmStatic
        fun checkLogin() = if(isLogin && loginToken.isNotBlank() && userInfo != null){
                true
        }else{
                false
        }

        /**检查是否登录，如果没有登录跳转到登录界面
         * @return true说明已经登录，否则说明没有登录
         */
        @JvmStatic
        fun checkJumpLogin() = if(isLogin && loginToken.isNotBlank() && userInfo != null){
            true
        }else{
            // Opens the login screen with the library-wide context before returning false.
            BusinessJumpUtil.toLoginActivity(LibraryCommon.context)
            false
        }

        /**判断当天是否签到过了 */
        @JvmStatic
        fun isTodaySignIn():Boolean{
            if(!checkLogin()) return false
            // The parsed stamp is divided by 1000 before it is compared with todayZeroTimeStamp; a
            // result of zero or less returns false.
            val lastSignTime = TimeUtil.dateString2Stamp(userInfo!!.lastSigninDate) / 1000
            if(lastSignTime <= 0) return false
            return lastSignTime >= TimeUtil.todayZeroTimeStamp
        }

        /**获取VIP过期时间，返回0没有 */
        @JvmStatic
        fun getVipExpireTime():Long{
            if(!checkLogin()) return 0
            // Unlike isTodaySignIn, the stamp is returned without dividing by 1000; the result is
            // 0 when the user is not logged in.
            return TimeUtil.dateString2Stamp(userInfo!!.vipLastTime)
        }

        /**是否是Vip */
        @JvmStatic
        fun isVip():Boolean{
            return false
        }

    }
}
