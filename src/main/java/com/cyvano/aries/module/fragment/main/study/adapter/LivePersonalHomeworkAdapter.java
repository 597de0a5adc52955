/*
 * Feeds a sticky-header list of live-class homework records, grouping rows under a header that
 * shows the live session name. getHeaderId parses each record's liveId to a long, and rows with
 * the same id fall under one header built by getHeaderView. getView reuses row views through a
 * ViewHolder tag and shows the work name and an assigned-time line. It switches the status area
 * among a to-do label, an awaiting-correction label and a score rating bar. It forwards taps to an
 * optional OnAdapterClickListener.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.stickylistheaders.StickyListHeadersAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.ChapterHomeworkListData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播作业
 */
public class LivePersonalHomeworkAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    /**
     * A color resource id, resolved through getResources().getColor when a header view is first
     * inflated.
     */
    private int bgColor;

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list and its changes show after notifyDataSetChanged.
     */
    private List<ChapterHomeworkListData.ChapterHomeworkListBean> list=new ArrayList<>();
    private  OnAdapterClickListener adapterClickListener;

    public void setAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public LivePersonalHomeworkAdapter(List<ChapterHomeworkListData.ChapterHomeworkListBean> list, Context mContext, int bgColor) {
        this.list = list;
        this.mContext = mContext;
        this.bgColor = bgColor;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A recycled header already has its holder and background, so only its text is refreshed.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_chapter_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_sticky_title);
            convertView.setBackgroundColor(mContext.getResources().getColor(bgColor));
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String headerText = list.get(position).liveName;
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // liveId must be a decimal string within long range, or parseLong throws
        // NumberFormatException. Consecutive rows with equal ids share one header.
        return Long.parseLong(list.get(position).liveId);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot and not the record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its child views; a recycled one reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_task, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_done_task = (TextView) convertView.findViewById(R.id.tv_done_task);
            holder.tv_wait_for_correct = (TextView) convertView.findViewById(R.id.tv_wait_for_correct);
            holder.tv_more_result = (TextView) convertView.findViewById(R.id.tv_more_result);
            holder.rating_bar_spoken = (RatingBar) convertView.findViewById(R.id.rating_bar_spoken);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ChapterHomeworkListData.ChapterHomeworkListBean data=list.get(position);

        holder.tv_title.setText(ViewUtils.getContent(data.workName));

        // workTime goes through java.util.Date and DateUtils.generateTimeExculdeDay, and the
        // result is shown after the 布置于 prefix, meaning assigned at.
        String time= DateUtils.generateTimeExculdeDay(new Date(data.workTime));
        holder.tv_time.setText("布置于"+time);

        // Any status outside 0 to 2 changes none of the three views, so a recycled row keeps what
        // it showed before.
        if(data.status==0){//任务作业状态：  0:待完成  1：待批改  2：已完成
            holder.tv_done_task.setVisibility(View.VISIBLE);
            holder.tv_wait_for_correct.setVisibility(View.GONE);
            holder.rating_bar_spoken.setVisibility(View.GONE);
        }else if(data.status==1){
            holder.tv_done_task.setVisibility(View.GONE);
            holder.tv_wait_for_correct.setVisibility(View.VISIBLE);
            holder.rating_bar_spoken.setVisibility(View.GONE);
        }else if(data.status==2){
            holder.tv_done_task.setVisibility(View.GONE);
            holder.tv_wait_for_correct.setVisibility(View.GONE);
            holder.rating_bar_spoken.setVisibility(View.VISIBLE);
            holder.rating_bar_spoken.setRating(data.score);
        }

        // Both listeners are set on every call with this call's position, because the recycled
        // view may earlier have shown another row.
        holder.tv_more_result.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(adapterClickListener!=null){
                         adapterClickListener.onJumpAnswerListClick(position);
                     }
                 }
             });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapterClickListener!=null){
                    adapterClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views and is stored in the row's tag, so lookups happen once per
     * inflated view.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_done_task;
        TextView tv_wait_for_correct;
        TextView tv_more_result;
        RatingBar rating_bar_spoken;
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * onJumpAnswerListClick comes from the more-results text, and onItemClick from a tap on the
     * row itself.
     */
    public interface  OnAdapterClickListener{
        void onItemClick(int position);
        void onJumpAnswerListClick(int position);
    }
}
