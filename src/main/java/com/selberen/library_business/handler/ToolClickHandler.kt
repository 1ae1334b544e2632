/*
 * Maps a tool-type key to its screen, for callers that already hold a Context. Each recognised key
 * triggers one ARouter jump. Some keys first report a click event through UMengHelper, using the
 * caller's Context rather than LibraryCommon.context. Keys must match exactly, and unknown or
 * empty keys fall to the empty else, so nothing happens.
 */
package com.selberen.library_business.handler

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.helper.UMengHelper
import com.selberen.library_business.util.BusinessJumpUtil

class ToolClickHandler {

    companion object {

        /**
         * 处理工具点击事件
         * @param context 上下文（用于友盟统计等）
         * @param type 工具类型
         */
        @JvmStatic
        fun handleToolClick(context: Context, type: String) {
            // This key set overlaps the zetest hosts in MyUriHandler but differs from them: the
            // birthday screen uses srtx here, and zytz and mbti exist only here.
            when (type) {
                "bwl" -> {
                    BusinessJumpUtil.toARouterActivity("/memo/MemoDetailActivity")
                }
                "qmy" -> {
                    // The analytics event is sent before the jump, so it is already recorded even
                    // if the navigation that follows throws.
                    UMengHelper.onUMEvent(context, "click_qmy")
                    BusinessJumpUtil.toARouterActivity("/memo/StrikeWoodenFishActivity")
                }
                "dbsx" -> {
                    BusinessJumpUtil.toARouterActivity("/memo/AgencyDetailActivity")
                }
                "srtx" -> {
                    BusinessJumpUtil.toARouterActivity("/memo/BirthDayDetailActivity")
                }
                "yszs" -> {
                    UMengHelper.onUMEvent(context, "click_yszs")
                    BusinessJumpUtil.toARouterActivity("/mine/YangShengZhiShiActivity")
                }
                "rqhs" -> {
                    UMengHelper.onUMEvent(context, "click_rqhs")
                    BusinessJumpUtil.toARouterActivity("/mine/DateConvertActivity")
                }
                "jqys" -> {
                    UMengHelper.onUMEvent(context, "click_jqys")
                    // Like the jqys host in MyUriHandler, this builds the route directly so it can
                    // pass index = 1 to MoreFestivalActivity.
                    ARouter.getInstance()
                        .build("/home/MoreFestivalActivity")
                        .withInt("index", 1)
                        .navigation()
                }
                "lsjt" -> {
                    UMengHelper.onUMEvent(context, "click_lsjt")
                    BusinessJumpUtil.toARouterActivity("/mine/HistoryTodayActivity")
                }
                "cts" -> {
                    UMengHelper.onUMEvent(context, "click_cts")
                    BusinessJumpUtil.toARouterActivity("/mine/CangTouShiActivity")
                }
                "scys" -> {
                    UMengHelper.onUMEvent(context, "click_scys")
                    BusinessJumpUtil.toARouterActivity("/mine/ShiChenYangShengActivity")
                }
                "zgjm" -> {
                    BusinessJumpUtil.toARouterActivity("/mine/ZhouGongJieMengActivity")
                }
                "zwds" -> {
                    BusinessJumpUtil.toARouterActivity("/mine/ZiWeiDouShuActivity")
                }
                "zytz" -> {
                    // zytz has no matching host in MyUriHandler and sends no analytics event.
                    BusinessJumpUtil.toARouterActivity("/tqa/ZytzTestTipActivity")
                }
                "sxys" -> {
                    BusinessJumpUtil.toARouterActivity("/mine/ShengXiaoYunShiActivity")
                }
                "xzpd" -> {
                    BusinessJumpUtil.toARouterActivity("/mine/XingZuoPeiDuiActivity")
                }
                "qwcs" -> {
                    BusinessJumpUtil.toARouterActivity("/tqa/DailyTestActivity")
                }
                "yfcx" -> {
                    UMengHelper.onUMEvent(context, "click_yfcx")
                    BusinessJumpUtil.toARouterActivity("/mine/FreightQueryActivity")
                }
                "slqyc" -> {
                    UMengHelper.onUMEvent(context, "click_slqyc")
                    BusinessJumpUtil.toARouterActivity("/mine/ShengLiQiActivity")
                }
                "mbti" -> {
                    // mbti logs click_mbti and then opens a test-selection route in the /tqa
                    // group. MyUriHandler has no host for it.
                    UMengHelper.onUMEvent(context, "click_mbti")
                    BusinessJumpUtil.toARouterActivity("/tqa/MbtiTestSelectActivity")
                }
                else -> {
                }
            }
        }
    }
}
