package com.cyvano.aries.module.classroomcenter

const val CLASSROOM_MESSAGE_SIGN = 1//1-签到

const val CLASSROOM_MESSAGE_VOTE = 2//2-投票

const val CLASSROOM_MESSAGE_CHOICE = 3//3-选人

const val CLASSROOM_MESSAGE_GROUP_CHOICE = 4//4-分组选人

const val CLASSROOM_MESSAGE_WORK = 5//5-学生上传作品

const val CLASSROOM_MESSAGE_HTML = 9//9-html

const val CLASSROOM_MESSAGE_QUESTIONNARE = 11//11-随堂问卷

const val CLASSROOM_MESSAGE_MEDIA_GROUP = 12//12-分组选人-老师发布

/**
 * Media types start above bit 18: 3 shl 18 is 786432, so this is 786437, far from 1 to 12.
 */
const val CLASSROOM_MESSAGE_DOCUMENT = (CLASSROOM_MESSAGE_CHOICE shl 18) + 5//堂上点拨-file

const val CLASSROOM_MESSAGE_IMAGE = (CLASSROOM_MESSAGE_CHOICE shl 18) + 6//堂上点拨-图片

const val CLASSROOM_MESSAGE_VIDEO = (CLASSROOM_MESSAGE_CHOICE shl 18) + 7//堂上点拨-视频

const val CLASSROOM_MESSAGE_MEDIA_HTML = (CLASSROOM_MESSAGE_CHOICE shl 18) + 8//堂上点拨-html
