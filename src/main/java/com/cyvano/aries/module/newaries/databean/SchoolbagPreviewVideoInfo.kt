/*
 * Nests video items in two lists: data holds beans, and each bean's chapterMaps holds items with
 * id, title, storage and image.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagPreviewVideoInfo(val data:List<SchoolbagPreviewVideoBean>){

    class SchoolbagPreviewVideoBean(val chapterMaps:List<SchoolbagPreviewVideoBean.SchoolbagPreviewVideoItem>){

        class SchoolbagPreviewVideoItem(val videoId:String,val title:String,val storage:String,val acrossCourseImage:String)
    }
}
