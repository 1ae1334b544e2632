/*
 * Sends in-app link strings to screens. It has the same shape as BusinessUriHandler but uses the
 * zetest scheme with many more hosts, plus a tqa scheme. The string is parsed once and the scheme
 * picks a family of targets. For zetest, the host then picks one ARouter route, and many hosts
 * first record an analytics event through UMengHelper with LibraryCommon.context. Unmatched
 * schemes or hosts do nothing. The host keys mostly mirror the type keys of
 * ToolClickHandler.handleToolClick, although the birthday screen is reached there through srtx.
 */
package com.selberen.library_business.handler

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.helper.UMengHelper
import com.selberen.library_business.util.BusinessJumpUtil
import com.selberen.library_common.LibraryCommon

class MyUriHandler {

    companion object {
        @JvmStatic
        fun handle(uriStr: String) {
            if (uriStr.isBlank()) return
            // Uri.parse does not validate its input, so a string with no colon gets a null scheme
            // and matches no branch.
            val uri = Uri.parse(uriStr)
            when (uri.scheme) {
                "zetest" -> {
                    when (uri.host) {
                        "h5" -> {
                            val url = uri.getQueryParameter("url")?: return
                            if (url.isBlank()) return
                            BusinessJumpUtil.toWebViewActivity(LibraryCommon.context, url)
                        }
                        "qmy" -> {
                            //敲木鱼
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_qmy")
                            // The click_qmy event is sent before the jump. The qmy host in
                            // BusinessUriHandler goes to the same route without logging anything.
                            BusinessJumpUtil.toARouterActivity("/memo/StrikeWoodenFishActivity")
                        }
                        "bwl" -> {
                            //备忘录
                            BusinessJumpUtil.toARouterActivity("/memo/MemoDetailActivity")
                        }
                        "birthday" -> {
                            //生日提醒
                            BusinessJumpUtil.toARouterActivity("/memo/BirthDayDetailActivity")
                        }
                        "dbsx" -> {
                            //代办事项
                            BusinessJumpUtil.toARouterActivity("/memo/AgencyDetailActivity")
                        }
                        "yszs" -> {
                            //养生知识
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_yszs")
                            BusinessJumpUtil.toARouterActivity("/mine/YangShengZhiShiActivity")
                        }
                        "rqhs" -> {
                            //日期换算
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_rqhs")
                            BusinessJumpUtil.toARouterActivity("/mine/DateConvertActivity")
                        }
                        "jqys" -> {
                            //节气养生
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_jqys")
                            // This host builds the route directly with ARouter so that an int
                            // extra index = 1 reaches MoreFestivalActivity. The other hosts go
                            // through BusinessJumpUtil with only a route path.
                            ARouter.getInstance()
                                .build("/home/MoreFestivalActivity")
                                .withInt("index", 1)
                                .navigation()
                        }
                        "lsjt" -> {
                            //历史今天
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_lsjt")
                            BusinessJumpUtil.toARouterActivity("/mine/HistoryTodayActivity")
                        }
                        "cts" -> {
                            //藏头诗
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_cts")
                            BusinessJumpUtil.toARouterActivity("/mine/CangTouShiActivity")
                        }
                        "scys" -> {
                            //时辰养生
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_scys")
                            BusinessJumpUtil.toARouterActivity("/mine/ShiChenYangShengActivity")
                        }
                        "zgjm" -> {
                            //周公解梦
                            BusinessJumpUtil.toARouterActivity("/mine/ZhouGongJieMengActivity")
                        }
                        "zwds" -> {
                            //紫微斗数
                            BusinessJumpUtil.toARouterActivity("/mine/ZiWeiDouShuActivity")
                        }
                        "sxys" -> {
                            //生肖运势
                            BusinessJumpUtil.toARouterActivity("/mine/ShengXiaoYunShiActivity")
                        }
                        "xzpd" -> {
                            //星座配对
                            BusinessJumpUtil.toARouterActivity("/mine/XingZuoPeiDuiActivity")
                        }
                        "yfcx" -> {
                            //运费查询
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_yfcx")
                            BusinessJumpUtil.toARouterActivity("/mine/FreightQueryActivity")
                        }
                        "slqyc" -> {
                            //生理期预测
                            UMengHelper.onUMEvent(LibraryCommon.context, "click_slqyc")
                            BusinessJumpUtil.toARouterActivity("/mine/ShengLiQiActivity")
                        }
                        "qwcs" -> {
                            //趣味测试
                            BusinessJumpUtil.toARouterActivity("/tqa/DailyTestActivity")
                        }
                    }
                }

                "https", "http" -> {
                    // The whole original string is handed to the web view, not a parsed part of
                    // it, so its query and fragment stay intact.
                    BusinessJumpUtil.toWebViewActivity(LibraryCommon.context, uriStr)
                }
                // tqa://h5?url=xxx
                "tqa" -> {
                    val url = uri.getQueryParameter("url") ?: return
                    if (url.isBlank()) return
                    BusinessJumpUtil.toTQAActivity(LibraryCommon.context, url)
                }
                // image://?url=xxx
                "image" -> {
                    val url = uri.getQueryParameter("url") ?: return
                    if (url.isNotBlank()) {
                        // Only the image jump is wrapped in try/catch. An exception from
                        // toImageActivity is printed and then swallowed, so the caller never sees
                        // it.
                        try {
                            BusinessJumpUtil.toImageActivity(url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
