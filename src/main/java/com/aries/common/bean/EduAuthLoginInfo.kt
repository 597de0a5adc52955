/*
 * Result of the ticket login: uid fetches the user, and ticket is stored.
 */
package com.aries.common.bean

class EduAuthLoginInfo(val uid: String,
                       val ticket: String)//账号ticket
