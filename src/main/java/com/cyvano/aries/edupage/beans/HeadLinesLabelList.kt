/*
 * Holds a list of headline labels, each with a type name, an id and a numeric type, plus one icon
 * image shared by the whole list.
 */
package com.cyvano.aries.edupage.beans

class HeadLinesLabelList (val rs: List<HeadLinesLabelBean>,val iconImg:String)
{
    class HeadLinesLabelBean (
        val dynamicTypeName: String,
        val newId: Int,
        val dynamicType: Int)
}
