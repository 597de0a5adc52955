/*
 * Fills homework rows with title, description and creation time. createTime is treated as epoch
 * milliseconds through Date and formatted with DateUtils.getTime4. The three view ids are resolved
 * through three different packages' R classes.
 */
package com.cyvano.aries.module.discuss.adapter;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.necer.R;
import com.cyvano.aries.module.discuss.bean.HomeworkBean;

import java.util.Date;

public class HomeworkAdapter extends BaseQuickAdapter<HomeworkBean.Homework, BaseViewHolder> {

    public HomeworkAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeworkBean.Homework item) {
        helper.setText(R.id.tv_title, item.getHomeworkTitle());
        helper.setText(com.cyvano.aries.R.id.tv_message, item.getHomeworkDesc());
        helper.setText(com.lantalio.audio.R.id.tv_time, DateUtils.getTime4(new Date(item.getCreateTime())));

    }
}
