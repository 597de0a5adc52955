/*
 * Holds a list of preview documents, each with a type, format, name, id, url and icon.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagPreviewDocumentInfo(val totalRecords:List<SchoolbagPreviewDocumentBean>){

    class SchoolbagPreviewDocumentBean(val materialsType:Int,val formatName:String,val materialsName:String,val materialsId:Int,val format:String,val url:String,val materialsTypeIcon:String)

}
