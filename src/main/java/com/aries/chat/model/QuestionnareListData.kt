/*
 * Holds a page of questionnaires together with a nextId value.
 */
package com.aries.chat.model

class QuestionnareListData(

        val nextId: Int,
        val result: List<QuestionnareListBean>
)
