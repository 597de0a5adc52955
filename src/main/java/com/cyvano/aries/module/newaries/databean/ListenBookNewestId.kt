/*
 * Pairs an integer id with an integer type, and ListenBookNewestIdData lists these pairs.
 */
package com.cyvano.aries.module.newaries.databean

class ListenBookNewestId (
    val id: Int,
    val type: Int
)
