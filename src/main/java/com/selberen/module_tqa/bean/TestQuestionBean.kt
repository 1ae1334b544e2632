package com.selberen.module_tqa.bean

/**一道题：题目和各个答案 */
class TestQuestionBean(val question: String, val answers: List<String>)
