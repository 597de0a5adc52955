/*
 * Binds each idea row to the item_single_idea layout by handing the view holder, the item and this
 * adapter's uid and allwaysSelf values to IdeaUtil.convert.
 */
package com.cyvano.aries.module.idea.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.util.IdeaUtil;

public class IdeaAdapter extends BaseQuickAdapter<LessonIdeaList.RT.LeasonIdea, BaseViewHolder> {

    /**
     * Stays null until setUid is called, and each later bind passes the current value along.
     */
    private String uid;
    private boolean allwaysSelf;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public IdeaAdapter() {
        this(false);
    }

    public IdeaAdapter(boolean allwaysSelf) {
        super(R.layout.item_single_idea);
        this.allwaysSelf = allwaysSelf;
    }


    @Override
    protected void convert(BaseViewHolder helper, final LessonIdeaList.RT.LeasonIdea item) {
        IdeaUtil.convert(allwaysSelf, uid, helper, item);
    }


}
