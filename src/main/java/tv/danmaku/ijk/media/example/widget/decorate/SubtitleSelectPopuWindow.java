/*
 * Shows subtitle names plus a trailing "隐藏" row in a full-height popup list and reports the tapped
 * row. setSubtitleRawList keeps the caller's list for name lookups and builds a separate adapter
 * list with the extra row appended; every row is bound from that adapter list. selectIndex indexes
 * the adapter list, and a negative index or an empty raw list moves it onto the trailing row. Taps
 * call onSubtitleClick with the adapter position and name, then dismiss the popup.
 */
package tv.danmaku.ijk.media.example.widget.decorate;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 字幕选择框
 */
public class SubtitleSelectPopuWindow extends PopupWindow {
    private Context context;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private List<String> subtitleRawList;
    /**
     * After each setSubtitleRawList its last entry is the extra row, so its size is the raw size
     * plus one, and a null raw list leaves that single row.
     */
    private List<String> subtitleAdapterList = new ArrayList<>();
    private int selectIndex;
    private OnSubtitleClickListener subtitleClickListener;
    private SubtitleUiConverProvider provider;

    public SubtitleSelectPopuWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ijk_popup_select_lanscape, null, false);
        ((TextView) rootView.findViewById(R.id.ijk_popup_select_lanscape_title)).setText("字幕");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.ijk_popup_select_lanscape_recycleview);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(DisplayUtil.dip2px(context, 200));
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Ijk_SubtitlePopipAnimation);

        mAdapter = new MyAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setSubtitleRawList(List<String> subtitleList) {
        this.subtitleRawList = subtitleList;
        subtitleAdapterList.clear();
        if (subtitleList != null)
            subtitleAdapterList.addAll(subtitleList);
        subtitleAdapterList.add("隐藏");

        // Example: raw ["a","b"] gives ["a","b","隐藏"]; a negative selectIndex then becomes 2, the
        // extra row, while a non-negative one is kept as is.
        if (CollectionsUtil.isListEmpty(subtitleList) || selectIndex < 0)
            selectIndex = subtitleAdapterList.size() - 1;//优化关闭字幕

        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Called before any setSubtitleRawList, the adapter list is empty, so selectIndex becomes -1;
     * a later setSubtitleRawList sees the negative value and moves it to the extra row. This
     * method does not refresh the rows itself.
     */
    public void setCurrentSubtitleIndex(int index) {
        this.selectIndex = index;
        if (CollectionsUtil.isListEmpty(subtitleRawList) || index < 0)
            selectIndex = subtitleAdapterList.size() - 1;//优化关闭字幕
    }

    public String getSelectSubtitleName() {
        // Checked against the raw list, not the adapter list, so the extra row, whose index equals
        // the raw size, returns an empty string, as does any out-of-range index.
        if (!CollectionsUtil.isListEmpty(subtitleRawList) && selectIndex >= 0 && selectIndex < subtitleRawList.size()) {
            return subtitleRawList.get(selectIndex);
        } else
            return "";
    }

    public void setUiConvertProvider(SubtitleUiConverProvider provider) {
        this.provider = provider;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener subtitleClickListener) {
        this.subtitleClickListener = subtitleClickListener;
    }

    public interface SubtitleUiConverProvider {
        void bindView(TextView tvSubtitle, String subtitle, boolean selected);
    }

    public interface OnSubtitleClickListener {
        void onSubtitleClick(View v, int position, String subtitleName);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.ijk_item_line, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            // Attached only when a listener exists at bind time; the reported position can be the
            // extra row, whose position equals the raw list size.
            if (subtitleClickListener != null) {
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        subtitleClickListener.onSubtitleClick(v, pos, subtitleAdapterList.get(pos));
                        dismiss();
                    }
                });
            }

            // The provider path returns before the default styling and setText, so the provider
            // must set the text itself, the extra row's text included.
            if (provider != null) {
                provider.bindView(holder.mTextView, subtitleAdapterList.get(position), position == selectIndex);
                return;
            }
            if (position == selectIndex) {
                holder.mTextView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.mTextView.setTextSize(18);
            } else {
                holder.mTextView.setTypeface(Typeface.DEFAULT);
                holder.mTextView.setTextSize(16);
            }
            holder.mTextView.setText(subtitleAdapterList.get(position));
        }

        @Override
        public int getItemCount() {
            return subtitleAdapterList == null ? 0 : subtitleAdapterList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;

            public MyHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.ijk_item_line_textview);
            }
        }
    }

}
