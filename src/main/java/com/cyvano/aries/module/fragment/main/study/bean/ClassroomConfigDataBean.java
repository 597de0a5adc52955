/*
 * Carries a group's classroom setup: class and student counts, plus a list of modules, each with
 * an id, title and sort value.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import java.util.List;

public class ClassroomConfigDataBean {

    public String groupId;
    public int classNumber;
    public int totalStudyNumber;
    public List<ClassroomConfig> confList;


    public class ClassroomConfig {

        public int moduleId;
        public String title;
        public int sort;

    }


}
