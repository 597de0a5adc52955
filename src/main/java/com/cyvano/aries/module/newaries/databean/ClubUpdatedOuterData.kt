/*
 * Describes one club content section whose entries stay as raw Gson JsonElement values.
 */
package com.cyvano.aries.module.newaries.databean

import com.google.gson.JsonElement

class ClubUpdatedOuterData(
    val contentData: List<JsonElement>,
    val contentNum: Int,
    val contentType: Int,
    val sort: Int,
    val titleName: String
) {}
