/*
 * Keeps one in-memory list of classroom plugin menu entries and publishes it through two LiveData
 * objects: the full list, and a collapsed view of its first three entries followed by a fixed
 * "more" entry. The list is built from twelve fixed entries on first access, then reordered so
 * entries whose ids appear in the comma-separated string saved under "classOrderPlugins" come
 * first. replacePluginsByOrder saves a new order string, and filterLocalPlugin merges entries from
 * a caller's list into the local one. Both finish by reordering the shared list and republishing
 * both LiveData values.
 */
package com.cyvano.aries.module.classroomcenter

import androidx.lifecycle.MutableLiveData
import com.aries.chat.model.PluginMenuBean
import com.cyvano.aries.R
import com.lantalio.common.util.cache.PreferenceHelper

class OrderPluginsHelper {
    private val collapsePluginLiveData = MutableLiveData<List<PluginMenuBean>>()
    private val pluginLiveData = MutableLiveData<List<PluginMenuBean>>()
    /**
     * Shared by every method: loadPlugin hands back this same object, so the expanded LiveData
     * holds it and later in-place changes show through that value.
     */
    private var pluginMenuList = mutableListOf<PluginMenuBean>()

    /**
     * Builds the defaults only when the list is empty, which includes the case where a later
     * filter removed every entry; apply returns the list itself, not a copy.
     */
    private fun loadPlugin() = pluginMenuList.apply {
        if (pluginMenuList.isEmpty()) {
            createPluginMenuList(pluginMenuList,(0..11).toList()) // 初始化插件列表
            orderPlugins() // 根据用户上次的排序重新安排
        }
    }

    fun getExpandPlugins(): MutableLiveData<List<PluginMenuBean>> {
        pluginLiveData.value = loadPlugin()
        return pluginLiveData
    }

    /**
     * take(3) returns fewer entries when the list is shorter, so the collapsed value holds at most
     * four entries, and the appended one is always last.
     */
    fun getCollapsePlugins(): MutableLiveData<List<PluginMenuBean>> {
        collapsePluginLiveData.value =
            loadPlugin().take(3) + PluginMenuBean( //截取前三个 并且 用户设置置顶的内容 追加 更多
                "更多功能",
                R.drawable.iv_classroom_setting_plugin,
                "onMoreClick",
                -1
            )
        return collapsePluginLiveData
    }

    /**
     * 根据用户上次的排序重新安排
     */
    private fun orderPlugins() {
        val orderPlugins = PreferenceHelper.getString("classOrderPlugins", "") // 获取用户设置的置顶内容
        // Nothing is reordered when the stored order is empty; ids in the string that match no
        // entry are ignored, and non-pinned entries keep their relative order.
        if (orderPlugins.isNotEmpty() && pluginMenuList.isNotEmpty()) { // 如果置顶内容不为空
            val split = orderPlugins.split(",") // 以","分割置顶内容
            val others = mutableListOf<PluginMenuBean>() // 创建一个用于存储其他插件的可变列表
            val pins = mutableListOf<PluginMenuBean>() // 创建一个用于存储置顶插件的可变列表
            pluginMenuList.forEach { // 遍历插件列表
                // Ids are compared as strings, so an entry is pinned only when its id text equals
                // one of the split pieces exactly.
                if (split.contains(it.id.toString())) { // 如果置顶内容中包含当前插件
                    pins.add(it) // 将当前插件添加到置顶插件列表中
                } else {
                    others.add(it) // 如果置顶内容中不包含当前插件，则将其添加到其他插件列表中
                }
            }
            // Pinned plugins follow the order in the stored string, not their current relative
            // order. For example, with list order A,B,C and stored ids C,A, the result is C,A,B.
            pins.sortBy { split.indexOf(it.id.toString()) }
            pluginMenuList.clear() // 清空插件列表
            pluginMenuList.addAll(pins) // 将置顶插件列表中的插件添加到插件列表中
            pluginMenuList.addAll(others) // 将其他插件列表中的插件添加到插件列表中
        }
    }

    /**
     * 创建插件列表
     * @param list 插件列表
     * @param effectiveSplit 有效的索引列表
     */
    private fun createPluginMenuList(list: MutableList<PluginMenuBean>, effectiveSplit: List<Int>) = list.apply {
        // Each index picks one fixed entry, so the list follows the order of effectiveSplit;
        // loadPlugin passes 0 to 11, which gives twelve entries in that order.
        effectiveSplit.forEach {
            // 创建插件菜单项，并根据ID为其分配对应的名称、图标和方法
            this += when (it) {
                0 -> PluginMenuBean("教学计划", R.drawable.iv_classroom_plan_plugin, "onCustomClick", 10, 1, 0) // 自定义模块
                1 -> PluginMenuBean("发起签到", R.drawable.iv_classroom_sign_plugin, "onSignClick", 1, 1, 1)
                2 -> PluginMenuBean("投票", R.drawable.iv_classroom_vote1_plugin, "onVoteClick", 2, 1, 2)
                3 -> PluginMenuBean("随机点名", R.drawable.iv_classroom_roll_plugin, "onRollCallClick", 3, 1, 3)
                4 -> PluginMenuBean("随机选组", R.drawable.iv_classroom_group_plugin, "onRollCallGroupClick", 4, 1, 4)
                5 -> PluginMenuBean("团队作业", R.drawable.iv_classroom_work_plugin, "onWorkClick", 5, 1, 5)
                6 -> PluginMenuBean("计分板", R.drawable.iv_classroom_jf_plugin, "onScoreClick", 6, 1, 6)
                7 -> PluginMenuBean("课堂视频", R.drawable.iv_classroom_video_plugin, "onVideoClick", 7, 1, 7)
                8 -> PluginMenuBean("调查问卷", R.drawable.iv_classroom_ask_plugin, "onCustomClick", 11, 1, 8)
                9 -> PluginMenuBean("资料", R.drawable.iv_classroom_media_plugin, "onMediaClick", 12, 1, 9)
                10 -> PluginMenuBean("推流", R.drawable.iv_classroom_stream_push_plugin, "onStreamPushClick", 13, 1, 10)
                11 -> PluginMenuBean("录音", R.drawable.iv_classroom_audio_push_plugin, "onAudioPushClick", 14, 1, 11)
                else -> PluginMenuBean("课堂视频", R.mipmap.iv_class_vote, "onVideoClick", 7, 1)
            }
        }
    }

    /**
     * 根据用户排序重新安排插件，并保存用户设置
     */
    fun replacePluginsByOrder(str: String) {
        // The order string is written before orderPlugins runs because orderPlugins reads it back
        // from storage; reversing the two calls would reorder by the old string.
        PreferenceHelper.setString("classOrderPlugins", str) // 保存用户设置的排序
        orderPlugins() // 根据用户排序重新安排插件
        getCollapsePlugins() // 获取折叠状态下的插件列表
        getExpandPlugins() // 获取展开状态下的插件列表
    }

    /**
     * 保存插件
     * @param plugins 插件列表
     */
    private fun savePlugin(plugins: List<PluginMenuBean>) {
        // Clears and refills the existing list instead of assigning a new one, so the object
        // already held by the expanded LiveData is the one that gets reordered.
        pluginMenuList.clear() // 清空插件列表
        pluginMenuList.addAll(plugins) // 保存插件
        orderPlugins() // 根据用户排序重新安排插件
        getCollapsePlugins() // 获取折叠状态下的插件列表
        getExpandPlugins() // 获取展开状态下的插件列表
    }

    /**
     * 过滤本地插件,用户设置了更多功能显示内容
     * @param list 插件列表
     */
    fun filterLocalPlugin(list: List<PluginMenuBean>) {
        // 获取本地的插件菜单列表
        val target = loadPlugin()
        // select is the same list as target, not a copy, so the later addAll appends new entries
        // straight into the shared list.
        val select = target
        // 将所有插件的显示状态设置为不显示
        target.forEach { it.isShow = 0 }
        // 定义一个空的列表用来存放新加的插件
        val add = mutableListOf<PluginMenuBean>()
        // 遍历传入的插件列表
        list.forEach { plugin ->
            // 在目标插件列表中，寻找与传入插件ID相同的插件
            val atom = target.firstOrNull { it.id == plugin.id }
            // 如果找不到相同ID的插件，说明这是一个新的插件
            if (atom == null) {
                // 将新插件添加到新加的插件列表中，并设置默认图标和点击事件
                add += PluginMenuBean(
                    plugin.name,
                    -1,
                    "onCustomClick",
                    plugin.type,
                    plugin.isShow, // 0 为不显示
                    plugin.id,
                    plugin.moduleId,
                    plugin.moduleUrl,
                    plugin.icon
                )
            } else {
                // 如果找到了相同ID的插件，则更新这个插件的显示状态、名称、模块URL、图标、类型和模块ID
                atom.apply {
                    // Every local entry was reset to hidden above, so a local entry survives only
                    // if the incoming list carries its id with a non-zero isShow; with local ids 1
                    // and 2 and an incoming list holding only id 1 shown, id 2 is dropped.
                    isShow = plugin.isShow
                    name = plugin.name
                    moduleUrl = plugin.moduleUrl
                    icon = plugin.icon
                    type = plugin.type
                    moduleId = plugin.moduleId
                }
            }
        }
        // Entries with unknown ids are appended even when hidden; the filter on the next line then
        // drops those whose isShow is 0.
        select.addAll(add) // 将新加的插件添加到选定的插件列表中
        // filter builds a new list before savePlugin runs, so clearing the shared list inside
        // savePlugin does not empty its argument; if every entry is hidden, the list ends empty
        // and the next loadPlugin call rebuilds the twelve defaults.
        savePlugin(select.filter { it.isShow != 0 }) // 调用保存插件的方法，将选定的插件保存起来
    }

}
