/*
 * Wraps a single questionnaire under the field name result.
 */
package com.aries.chat.model

class QuestionnareBeanWrapper(
        val result: QuestionnareListBean
)
