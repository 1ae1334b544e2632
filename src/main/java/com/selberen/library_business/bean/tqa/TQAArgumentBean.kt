package com.selberen.library_business.bean.tqa

import java.io.Serializable

/**打开答题页的参数（extra "tqa_arguments"） */
class TQAArgumentBean(
    val mode: Int,
    val version: String,
    val recordId: Int,
    val record: String,
    val spendGold: Int,
    val spendId: Int,
    val spendMoney: Float,
    val spendFirstMoney: Float,
    val payPersonCount: Int,
    val title: String
) : Serializable
