/*
 * Result of the third-party login; once_ticket feeds the one-time ticket login.
 */
package com.aries.common.bean

class EduAuthInfo (val once_ticket : String,// 一次性ticket
                   val shouldBind : Boolean)//是否需要绑定
