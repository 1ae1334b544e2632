/*
 * Question set split into named parts. Each question has its text and its answer options, and the
 * daily result request sends the indexes of the chosen options.
 */
package com.selberen.library_business.bean.tqa

import com.selberen.library_network.bean.BaseBean

/**测试题目：分成几个部分，每部分有名称和题目 */
class TestQuestionListBean : BaseBean() {
    var data: List<PartBean>? = null

    class PartBean {
        var name: String = ""
        var questions: List<QuestionBean> = listOf()
    }

    class QuestionBean {
        var question: String = ""
        var answers: List<String> = listOf()
    }
}
