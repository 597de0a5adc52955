/*
 * A course in the download list: Selectable plus a name and an image.
 */
package com.cyvano.aries.module.download.entiy;

public interface CourseDownloadModel extends Selectable {
    String getCourseName();

    String getCourseImage();
}
