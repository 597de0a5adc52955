/*
 * Describes one club content item: type codes, title, title colour, image, name, URL and sort
 * order.
 */
package com.cyvano.aries.module.newaries.databean

class ClubUpdatedDataBean constructor(
    val contentImgType: Int,
    val id: String,
    val contentType: Int,
    val contentTitle: String,
    val sort: Int,
    val contentTitleColor: String,
    val contentImg: String,
    val contentName: String,
    val contentUrl: String
) {
}
