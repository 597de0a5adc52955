/*
 * Holds a list of labels, each a name and url plus a type saying how the url opens.
 */
package com.cyvano.aries.module.newaries.databean;

import java.io.Serializable;
import java.util.List;

public class ShoolbagLabelListData implements Serializable {

    public List<ShoolbagLabelBean> data;

    public class ShoolbagLabelBean implements Serializable {
        public int type; //1：内链 2：外链 3：H5
        public String name;
        public String url;
    }
}
