/*
 * One label entry with its count, id, name and a mutable selection flag.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class ClassifyInfo {
    public String bookNum;
    public String labelId;
    public String labelName;
    public boolean isSelect;
}
