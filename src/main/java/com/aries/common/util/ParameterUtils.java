/*
 * Serializes the course parameter list to a JSON string with the shared Gson instance.
 */
package com.aries.common.util;

import com.aries.common.model.CourseClassParameter;
import com.lantalio.net.netr.GsonFactory;

import java.util.List;

public class ParameterUtils {

    public static String generata(List<CourseClassParameter> mList) {
        return GsonFactory.DEFAULT.toJson(mList);
    }


}
