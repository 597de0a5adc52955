/*
 * Integer codes: homepage codes run 101 to 105, and module codes run from 200 in steps of ten.
 */
package com.aries.common.auth

const val HOMEPAGE_HOME = 101

const val HOMEPAGE_BAG = 102

const val HOMEPAGE_ORGANIZATION = 103

const val HOMEPAGE_CIRCLE = 104

const val HOMEPAGE_MINE = 105

const val MODULE_LIVE = 200

const val MODULE_CONVERSATIONBOSS = 210

const val MODULE_BOOK = 220

const val MODULE_PERSONALHOME = 230
