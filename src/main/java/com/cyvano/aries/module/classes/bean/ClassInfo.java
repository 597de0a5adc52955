package com.cyvano.aries.module.classes.bean;

import java.io.Serializable;

/**
 * 班级校验结果 (classgrade/checkClassInfo 的 rt)。
 * Callers only test it for null and hand it on; it is cached with ACache, so it is Serializable.
 */
public class ClassInfo implements Serializable {
}
