/*
 * Declares a subclass of BaseBean that adds no fields or methods.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class NewMainCourseInfo extends BaseBean {
}
