/*
 * Wraps a result list of teamwork detail records.
 */
package com.aries.chat.model

class TeamworkListData(val result: List<TeamworkDetailsBean>) {
}
