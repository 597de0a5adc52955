/*
 * Wraps the read-only typeAndIdDtos list of ListenBookNewestId id-and-type pairs.
 */
package com.cyvano.aries.module.newaries.databean

class ListenBookNewestIdData (
    val typeAndIdDtos: List<ListenBookNewestId>
)
