package com.aries.common.event;

//清除红点的事件
public class ClearRedPiontEvent {
}
