/*
 * Holds the package names of the teacher and student applications.
 */
package com.ralsano.common.signin.retrofit;

/**
 * 签到模块相关配置
 */
public class SignInConfig {

    public static final String TEACHER_PACKAGE_NAME = "com.ralnoto.wisdomtreeforteacher";
    public static final String STUDENT_PACKAGE_NAME = "com.ralnoto.wisdomtree";

}
