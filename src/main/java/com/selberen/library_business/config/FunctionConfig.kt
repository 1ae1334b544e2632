/*
 * Holds app-wide feature switches as mutable companion-object flags, each starting false, so a
 * feature stays off until some code assigns true. Reads see only the value current when they run,
 * so an assignment must happen before the checks it should affect.
 */
package com.selberen.library_business.config

/**
 * Instances carry no state; every flag lives in the companion, so code reads and writes it as
 * FunctionConfig.IS_….
 */
class FunctionConfig {

    companion object {

        //是否启用广告
        var IS_ADVERT_ENABLED = false

        //是否启用vip
        var IS_VIP_ENABLED = false

        //是否启用微信登录
        var IS_WX_LOGIN_ENABLED = false

        //是否启用微信分享
        var IS_WX_SHARE_ENABLED = false

        //是否开启备忘录tab
        var IS_MEMO_TAB_ENABLED = false

        //是否开启助手
        var IS_ASSISTANT_ENABLED = false

        //每日一测
        var IS_DAILY_TEST_ENABLED = false

        var IS_TOOL_JQYS_ENABLED = false

        var IS_TOOL_SCYS_ENABLED = false

        var IS_TOOL_MBTI_ENABLED = false

        var IS_TOOL_ZGJM_ENABLED = false

        //评分小工具
        var IS_SCORING_TOOLS_ENABLED = false

        var IS_TOOL_XZPD_ENABLED = false

        var IS_TOOL_CTS_ENABLED = false

        var IS_TOOL_SXYS_ENABLED = false

        var IS_TOOL_YSZS_ENABLED = false

        /**
         * Named without the TOOL_ part, unlike its neighbours, so searching for IS_TOOL_ misses
         * it.
         */
        var IS_WZZX_ENABLED = false

        var IS_TOOL_YFCX_ENABLED = false

        var IS_XZYS_ENABLED = false

        var IS_TOOL_ZYTZ_ENABLED = false

        //日期转换
        var IS_TOOL_DATE_CONVERT_ENABLED = false

        var IS_TOOL_LSJT_ENABLED = false

        var IS_TOOL_HDQF_ENABLED = false

        var IS_TOOL_SLQ_ENABLED = false

        var IS_TOOL_ZWDS_ENABLED = false
    }
}
