/*
 * Saves the college company id to preferences, then asks the fragment's presenter for the teacher
 * or the student classroom reminder list. It passes itself into the result listener so that
 * listener can reach the fragment.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.aries.common.service.OnResult3Listener
import com.lantalio.common.util.cache.PreferenceHelper

internal class ClassroomDataListListener constructor(val fragment: SchoolBagFragment, private val isTeacher: Boolean) :
    OnResult3Listener<Map<String, String>>() {
    override fun onSuccess(resultMap: Map<String, String>?) {
        // A null map or a missing key becomes -1, which is both stored and sent on.
        val collegeCompanyId = resultMap?.get("collegeCompanyId") ?: "-1"
        PreferenceHelper.setString("USER_INFO_COLLEGE_COMPANY_ID", collegeCompanyId)
        if (isTeacher) {
            fragment.mBagPresenter.getClassroomRemindTeachList(TeacherClassroomResultListener(this), collegeCompanyId)
        } else {
            fragment.mBagPresenter.getClassroomRemindStudentList(StudentClassroomResultListener(this), collegeCompanyId)
        }
    }
}
