/*
 * Module name strings that CcMessageDispatch compares with each CloudClassGroupMessage module to
 * choose a handler and to decide which broadcasts skip the receiver check.
 */
@file:JvmName("CcMessageDispatchKt")

package com.dordenex.zscloudclass.manager

internal const val MM_LiveRoomChangeTeacher = "LiveRoomChangeTeacher"
internal const val MM_ActionMsgReceived = "ActionMsgReceived"
internal const val MM_PeerCustomMsgReceived = "PeerCustomMsgReceived"
internal const val MM_Player = "Player"
internal const val MM_WhiteBoard = "WhiteBoard"
internal const val MM_PlayerWarmVideo = "PlayerWarmVideo"
internal const val MM_Perambulate = "Perambulate"
internal const val MM_Gift = "Gift"
internal const val MM_RoomStateChange = "RoomStateChange"
internal const val MM_UserJoinOrLeave = "UserJoinOrLeave"
internal const val MM_GroupDiscussStatus = "GroupDiscussStatus"
internal const val MM_GroupDiscussTime = "GroupDiscussTime"
internal const val MM_GroupDiscussJoin = "GroupDiscussJoin"
internal const val MM_TimerShow = "TimerShow"
/**
 * Matching uses this string value, which differs from the constant's name.
 */
internal const val MM_InviteTeacher = "InviteTeachersJoinGroupV2"
