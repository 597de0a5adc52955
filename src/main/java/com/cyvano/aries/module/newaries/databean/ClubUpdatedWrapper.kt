/*
 * Holds a single untyped data value, which stays null until set.
 */
package com.cyvano.aries.module.newaries.databean

class ClubUpdatedWrapper {

    var data:Any? = null
}
