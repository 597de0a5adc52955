/*
 * Describes album entries and lets each one be turned into an AlbumeBean.AlbumeBeanItem.
 */
package com.aries.common.bean.recommd

import com.aries.common.bean.AlbumeBean

import java.io.Serializable

class SymbioticAlbumList: BaseResponseListBean<SymbioticAlbumList.SymbioticAlbumBean>() {

  class SymbioticAlbumBean(val type: Int,val name: String, val url: String, val describe: String, val time: Long) : Serializable {

    /**
     * Builds a new item on each call, copying url into both thumbnail and url and describe into
     * desc; type is not carried over.
     */
    fun convertAlbumBean(): AlbumeBean.AlbumeBeanItem {
      val albumeBeanItem = AlbumeBean.AlbumeBeanItem()
      albumeBeanItem.name = name
      albumeBeanItem.desc = describe
      albumeBeanItem.thumbnail = url
      albumeBeanItem.url = url
      albumeBeanItem.createTime = time
      return albumeBeanItem
    }
  }
}
