/*
 * Holds a mutable property reference to ClassroomCourseNoteFragment's popupWindow, readable and
 * writable on any instance.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

internal val destroyViewPopupWindowRef = ClassroomCourseNoteFragment::popupWindow
