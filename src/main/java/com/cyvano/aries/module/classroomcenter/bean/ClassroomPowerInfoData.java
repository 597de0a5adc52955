/*
 * Payload of the classroom power request: an int flag and a message.
 */
package com.cyvano.aries.module.classroomcenter.bean;

public class ClassroomPowerInfoData {
    public int isClassRoomPower;
    public String msg;
}
