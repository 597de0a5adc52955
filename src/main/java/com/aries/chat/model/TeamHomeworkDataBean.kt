/*
 * Pairs an integer nextId with a list of teamwork detail records.
 */
package com.aries.chat.model

class TeamHomeworkDataBean(val nextId: Int, val records: List<TeamworkDetailsBean>) {}
