/*
 * Binds a list of course homework records into RecyclerView rows, using the same inflated layout
 * for every record. onBindViewHolder fills in the lesson and work names. It switches a status area
 * among a to-do label, an awaiting-correction label and a score rating bar. It shows a chapter
 * title only on the first row of each run of equal chapter names. Each row view is tagged with one
 * of the three sticky constants and given its chapter name as content description, and taps are
 * passed with the bound position to an optional OnAdapterClickListener.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;

import java.util.List;

public class CourseHomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag values stored on each itemView: 1 for the first row, 2 for a row that starts a new
     * chapter, and 3 for a row that continues the previous row's chapter.
     */
    public static final int FIRST_STICKY_VIEW=1;
    public static final int HAS_STICKY_VIEW=2;
    public static final int NONE_STICKY_VIEW=3;

    private Context context;
    /**
     * Kept by reference from the constructor; getItemCount treats null as empty, while
     * onBindViewHolder reads the list directly.
     */
    private List<CourseHomeworkListData.CourseHomeworkData> dataList;

    public void setAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    private OnAdapterClickListener adapterClickListener;
    /**
     * When true, every bound row's chapter title gets the color_f5f9fa background; when false, the
     * layout's own background stays.
     */
    private boolean isTitleSticky;

    public CourseHomeworkAdapter(Context context, List<CourseHomeworkListData.CourseHomeworkData> dataList,boolean isTitleSticky) {
        this.context = context;
        this.dataList = dataList;
        this.isTitleSticky = isTitleSticky;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row inflates the same layout and viewType is
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_homework_item, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if(holder1 instanceof RecyclerViewHolder){
            RecyclerViewHolder holder=(RecyclerViewHolder) holder1;
            final  CourseHomeworkListData.CourseHomeworkData data=dataList.get(position);
            holder.tv_title.setText(ViewUtils.getContent(data.chapterLessonName));
            holder.tv_content.setText(ViewUtils.getContent(data.workName));
            // Status 0 is to do, 1 awaits correction and 2 is done. Any other value matches no
            // branch and leaves the three views as they were from the row's last binding.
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

            if(isTitleSticky){
                holder.tv_sticky_title.setBackgroundColor(context.getResources().getColor(R.color.color_f5f9fa));
            }

            // Whether a title shows depends on the previous record: for chapter names A, A, B the
            // rows get tags 1, 3, 2, and only rows 0 and 2 show their title. TextUtils.equals
            // treats two nulls as equal.
            if(position==0){
                holder.tv_sticky_title.setVisibility(View.VISIBLE);
                holder.tv_sticky_title.setText(data.chapterName);
                holder.itemView.setTag(FIRST_STICKY_VIEW);
            }else {
                if(TextUtils.equals(data.chapterName,dataList.get(position-1).chapterName)){
                    holder.tv_sticky_title.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }else {
                    holder.tv_sticky_title.setVisibility(View.VISIBLE);
                    holder.tv_sticky_title.setText(data.chapterName);
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                }
            }
            // Set on every row, including rows whose title is hidden, so each view still carries
            // its chapter name.
            holder. itemView.setContentDescription(data.chapterName);

            // Both listeners are replaced on each bind and capture the position given to this
            // bind, not a value looked up at click time.
            holder.tv_look_highscore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adapterClickListener!=null){
                        adapterClickListener.onJumpAnswerListClick(position);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adapterClickListener!=null){
                        adapterClickListener.onItemClick(position);
                    }
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before data exists.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the seven child views once per inflated row, so rebinding only sets values and not
     * lookups.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_done_task;
        public TextView tv_wait_for_correct;
        public TextView tv_look_highscore;
        public TextView tv_sticky_title;
        public RatingBar rating_bar_spoken;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_done_task = (TextView)itemView.findViewById(R.id.tv_done_task);
            tv_wait_for_correct = (TextView)itemView.findViewById(R.id.tv_wait_for_correct);
            tv_look_highscore = (TextView)itemView.findViewById(R.id.tv_look_highscore);
            rating_bar_spoken = (RatingBar) itemView.findViewById(R.id.rating_bar_spoken);
            tv_sticky_title = (TextView)itemView.findViewById(R.id.tv_sticky_title);
        }
    }

    /**
     * onItemClick fires for a tap on the whole row, and onJumpAnswerListClick for a tap on the
     * high-score text; both receive the bound position.
     */
    public interface  OnAdapterClickListener{
        void onItemClick(int position);
        void onJumpAnswerListClick(int position);
    }
}
