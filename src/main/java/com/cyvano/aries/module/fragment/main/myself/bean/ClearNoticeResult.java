package com.cyvano.aries.module.fragment.main.myself.bean;

/**
 * Answer of marking notices read; callers go by the envelope's status only.
 */
public class ClearNoticeResult {
}
