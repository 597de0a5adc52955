package com.aries.chat.model;

/**
 * A member row of the letter-sorted list: name, number, the index letter and the row type ("1"
 * rows group under a letter header, "2" rows never show one).
 */
public class GroupMemberBean {
    private String name;
    private String number;
    private String letters;
    private String type;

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

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
