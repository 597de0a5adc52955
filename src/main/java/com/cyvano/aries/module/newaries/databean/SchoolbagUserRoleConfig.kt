package com.cyvano.aries.module.newaries.databean

/**
 * desc   : 登录课程用户角色配置信息
 * 学生角色(1);组长角色(2);组员角色(3);老师角色(4);超级管理员角色(5);党建管理员角色(6);助教角色(7)
 */

class SchoolbagUserRoleConfig(
    val role : Int,         //角色
    val menuName : String   //菜单
)
