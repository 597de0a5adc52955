/*
 * Feeds a sticky-header list of personal homework records grouped by chapter, with an isCoach
 * switch that changes one status label. The class takes a type parameter, but every method that
 * reads an element casts it to CourseHomeworkListData.CourseHomeworkData, so the list must hold
 * only those records. getHeaderId parses chapterId to a long to group rows, and getHeaderView
 * shows the chapter name. getView binds the lesson and work names plus a status area and forwards
 * taps to an optional OnAdapterClickListener.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.stickylistheaders.StickyListHeadersAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程，直播，辅导老师个人作业
 */
public class PersonalHomeworkAdapter<T> extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * When true, the to-do label stays hidden for status 0; the other statuses display the same
     * either way.
     */
    private  boolean isCoach;

    private Context mContext;
    /**
     * Color resource id for header backgrounds, applied once to each newly inflated header.
     */
    private int bgColor;

    /**
     * Replaced by the constructor argument, so the caller's list is read directly.
     */
    private List<T> list=new ArrayList<>();
    private  OnAdapterClickListener adapterClickListener;

    public void setAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public PersonalHomeworkAdapter(List<T> list, Context mContext, int bgColor, boolean isCoach) {
        this.list = list;
        this.mContext = mContext;
        this.bgColor = bgColor;
        this.isCoach = isCoach;

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Background and holder are set only on inflation; a recycled header keeps them and only
        // gets new text.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_chapter_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_sticky_title);
            convertView.setBackgroundColor(mContext.getResources().getColor(bgColor));
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // An element of any other type fails here with ClassCastException.
        CourseHomeworkListData.CourseHomeworkData data= (CourseHomeworkListData.CourseHomeworkData) list.get(position);
        String headerText = data.chapterName;
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        CourseHomeworkListData.CourseHomeworkData data= (CourseHomeworkListData.CourseHomeworkData) list.get(position);
        // chapterId must parse as a long, or NumberFormatException is thrown. Consecutive rows
        // with the same chapterId share one header.
        return Long.parseLong(data.chapterId) ;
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
        // Position serves as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a new row; recycled rows take the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_course_homework_item, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_done_task = (TextView) convertView.findViewById(R.id.tv_done_task);
            holder.tv_wait_for_correct = (TextView) convertView.findViewById(R.id.tv_wait_for_correct);
            holder.tv_look_highscore = (TextView) convertView.findViewById(R.id.tv_look_highscore);
            holder.rating_bar_spoken = (RatingBar) convertView.findViewById(R.id.rating_bar_spoken);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CourseHomeworkListData.CourseHomeworkData data= (CourseHomeworkListData.CourseHomeworkData) list.get(position);

        holder.tv_title.setText(ViewUtils.getContent(data.chapterLessonName));
        holder.tv_content.setText(ViewUtils.getContent(data.workName));

        // With isCoach true, a status 0 row shows no label and no rating at all. Across statuses
        // 0, 1 and 2, a coach sees blank, awaiting correction and stars. Values outside 0 to 2
        // leave the views as last set.
        if(data.status==0){//任务作业状态：  0:待完成  1：待批改  2：已完成
            if(isCoach){
                holder.tv_done_task.setVisibility(View.GONE);
            }else {
                holder.tv_done_task.setVisibility(View.VISIBLE);
            }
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

        // Listeners are reattached on every getView with this call's position, since the row view
        // may earlier have been bound to another position.
        holder.tv_look_highscore.setOnClickListener(new View.OnClickListener() {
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
     * Child views of one row, stored in the row's tag so each inflated view is searched only once.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_done_task;
        TextView tv_wait_for_correct;
        TextView tv_look_highscore;
        RatingBar rating_bar_spoken;
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * onJumpAnswerListClick comes from the high-score text, and onItemClick from a tap on the row.
     */
    public interface  OnAdapterClickListener{
        void onItemClick(int position);
        void onJumpAnswerListClick(int position);
    }
}
