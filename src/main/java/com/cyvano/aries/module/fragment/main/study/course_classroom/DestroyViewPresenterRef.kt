/*
 * Holds a property reference to ClassroomCourseNoteFragment's mPresenter, usable against any
 * fragment instance.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

internal val destroyViewPresenterRef = ClassroomCourseNoteFragment::mPresenter
