/*
 * Shows line names in a full-height popup list, bolding the current line and reporting taps.
 * Callers supply names with setLineList and mark the current one with setCurrentLineIndex. The
 * inner adapter reads lineList, selectIndex, lineClickListener and provider directly from the
 * outer instance, so changes to any of them show only after the next bind. A tapped row calls
 * onLineClick with its position and name, then dismisses the popup. An optional
 * LineUiConverProvider replaces the default row styling.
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

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 线路选择框
 */
public class LineSelectPopuWindow extends PopupWindow {
    private Context context;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Assigned by reference in setLineList, so later edits the caller makes to this list appear
     * after notifyDataSetChanged.
     */
    private ArrayList<String> lineList;
    private int selectIndex;
    public int click2selectIndex;
    private LineSelectPopuWindow.OnLineClickListener lineClickListener;
    private LineUiConverProvider provider;

    public LineSelectPopuWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ijk_popup_select_lanscape, null, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.ijk_popup_select_lanscape_recycleview);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(DisplayUtil.dip2px(context, 200));
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Ijk_SubtitlePopipAnimation);

        mAdapter = new LineSelectPopuWindow.MyAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setLineList(ArrayList<String> lineList) {
        this.lineList = lineList;
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * @param index 当前播放的线路
     */
    public void setCurrentLineIndex(int index) {
        // Does not refresh the rows; call notifyDataSetChanged afterwards so the highlight moves.
        this.selectIndex = index;
    }

    public String getSelectLineName() {
        // Guards a null or empty list and an out-of-range index: with three lines, a selectIndex
        // of 3 or -1 returns an empty string.
        if (!CollectionsUtil.isListEmpty(lineList) && selectIndex >= 0 && selectIndex < lineList.size()) {
            return lineList.get(selectIndex);
        } else
            return "";
    }

    public void setUiConvertProvider(LineUiConverProvider provider) {
        this.provider = provider;
    }

    public void setOnLineClickListener(LineSelectPopuWindow.OnLineClickListener lineClickListener) {
        this.lineClickListener = lineClickListener;
    }

    public interface LineUiConverProvider {
        void bindView(TextView tvLine, String line, boolean selected);
    }

    public interface OnLineClickListener {
        void onLineClick(View v, int position, String itemName);
    }

    public class MyAdapter extends RecyclerView.Adapter<LineSelectPopuWindow.MyAdapter.MyHolder> {
        @Override
        public LineSelectPopuWindow.MyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LineSelectPopuWindow.MyAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.ijk_item_line, parent, false));
        }

        @Override
        public void onBindViewHolder(final LineSelectPopuWindow.MyAdapter.MyHolder holder, int position) {
            // The click handler is attached only when a listener already exists at bind time, so a
            // listener set after rows are shown needs notifyDataSetChanged before taps reach it.
            if (lineClickListener != null) {
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's adapter position at tap time rather than the bound
                        // position, which can be out of date once rows move.
                        int pos = holder.getAdapterPosition();
                        lineClickListener.onLineClick(v, pos, lineList.get(pos));
                        dismiss();
                    }
                });
            }

            // The provider gets the text view, the name and whether this row is selected, then the
            // method returns early, so the default styling and setText below are skipped and the
            // provider must set the text itself.
            if (provider != null) {
                provider.bindView(holder.mTextView, lineList.get(position), position == selectIndex);
                return;
            }
            // Default styling: the selected row is bold at size 18, the others normal at 16, in
            // TextView's default unit for setTextSize(float).
            if (position == selectIndex) {
                holder.mTextView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.mTextView.setTextSize(18);
            } else {
                holder.mTextView.setTypeface(Typeface.DEFAULT);
                holder.mTextView.setTextSize(16);
            }
            holder.mTextView.setText(lineList.get(position));
        }

        @Override
        public int getItemCount() {
            return lineList == null ? 0 : lineList.size();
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
