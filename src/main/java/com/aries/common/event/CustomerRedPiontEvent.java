package com.aries.common.event;

//更新红点事件
public class CustomerRedPiontEvent {
}
