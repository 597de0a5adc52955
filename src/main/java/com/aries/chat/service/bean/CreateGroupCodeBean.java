/*
 * Holds a single image URL string in one public, mutable field.
 */
package com.aries.chat.service.bean;

public class CreateGroupCodeBean {

    public String imgUrl;
}
