/*
 * Calls resetEditState after each change to the card's text. The two earlier callbacks are empty,
 * so only the finished edit triggers the reset.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.text.Editable
import android.text.TextWatcher

/**
 * 卡片文字（内容、课程名、学校简称）一改，已生成的合成图和相册里的那份就作废，下次保存或分享重新生成并上传
 */
internal class DaySignWatcher(val fragment: DaySignEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.resetEditState()
    }
}
