/*
 * Shows note entries as a list, binding each NoteDetails' content to a single text view in an
 * item_live_note_details row; the entry list and a context are passed in through the constructor.
 */
package com.cyvano.aries.module.live.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.LiveNoteBean;

import java.util.List;

public class LiveNoteDetailsAdapter extends BaseQuickAdapter<LiveNoteBean.NoteDetails, BaseViewHolder> {

    public Context mContext;
    public LiveNoteDetailsAdapter(List<LiveNoteBean.NoteDetails> contacts, Context context) {
        // The given list becomes the adapter's initial data, and each row inflates
        // item_live_note_details.
        super(R.layout.item_live_note_details, contacts);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNoteBean.NoteDetails item) {
        helper.setText(R.id.tv_note_content, item.content);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
