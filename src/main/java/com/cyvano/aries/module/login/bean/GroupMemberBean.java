package com.cyvano.aries.module.login.bean;

/**
 * One country or region in the area-code list: its name, dialling code and index letter.
 * type "1" is a row of the full list, "2" a row of the search result; isSelect "1" marks the
 * current choice.
 */
public class GroupMemberBean {
    private String name;
    private String number;
    private String sortLetters;
    private String type;
    private String isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
