/*
 * Combines a company record (id, name, introduction, logo) with a class id and name, and both are
 * required.
 */
package com.aries.common.bean.recommd

class NatureEnterprise(val company: CompanyBean, val classInfo: ClassBean){
    class CompanyBean(val id: Int,val name: String, val introduction: String, val logo: String)
    class ClassBean(val classId: Int, val className: String)
}
