/*
 * Holds a play position: progress, record index and classroom material id.
 */
package com.dordenex.tcc.bean

class CcWarmVideoPlayPoint(
    val playProcess: Int,
    val recordsIndex: Int,
    val materialsClassRoomId: String
)
