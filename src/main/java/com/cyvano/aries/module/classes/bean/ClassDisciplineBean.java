/*
 * A single public string carries the rule text.
 */
package com.cyvano.aries.module.classes.bean;

/**
 * 描述：班级规则
 */

public class ClassDisciplineBean {

        public String disciplineContent;
}
