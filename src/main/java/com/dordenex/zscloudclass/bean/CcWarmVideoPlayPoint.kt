package com.dordenex.zscloudclass.bean

/**
 * 课程预热播放点  实体类
 */
class CcWarmVideoPlayPoint(val playProcess: Int, val recordsIndex:Int, val materialsClassRoomId: String)
