/*
 * Holds one team homework entry: ids tying it to a discussion, class, course and company, its
 * title and content, creation and update times, display scope and submission counts. Every field
 * is read-only and set through the constructor.
 */
package com.aries.chat.model

class TeamHomeworkListBean(
  val discussId: String,
  val classroomId: String,
  val courseId: String,
  val parentDiscussId: String,
  val classSquadId: String,
  val targetId: String,
  val companyId: String,
  val title: String,
  val courseCategory: String,
  val content: String,
  val classId: String,
  val userId: String,
  val statisticsNumCopywriter: String,
  val updateTime: Long,
  val createTime: Long,

  val showScopeName: String,
  val showScopeIcon: String,
  val submitWay: Int,
  val scope: Int,
  val haveCommit: Boolean,
  val commitNum: Int,
  val noCommitNum: Int,
) {

}
