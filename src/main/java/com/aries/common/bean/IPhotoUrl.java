/*
 * Lets photo-like beans expose an image address; SymbioClassroomPhoto implements it by returning
 * its url field.
 */
package com.aries.common.bean;

public interface IPhotoUrl {

    String getImageUrl();
}
