/*
 * A single entry that pairs a tab label with an integer value.
 */
package com.cyvano.aries.module.fragment.main.company.bean

class CoachRankDataBean(val tab : String,val value : Int) {
}
