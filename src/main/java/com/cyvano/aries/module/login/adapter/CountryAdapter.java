/*
 * Feeds a ListView with GroupMemberBean rows, each showing a name and a number. It also acts as
 * the list's SectionIndexer, where each row's section is the first character of its sort letters.
 * A type "1" row shows its letter header only if it is the first row with that letter; a type "2"
 * row never shows one. Row taps reach the listener set with setOnItemClickAdapterListener, which
 * must be set before any tap because onClick calls it unchecked.
 */
package com.cyvano.aries.module.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.login.bean.GroupMemberBean;

import java.util.List;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Every adapter method reads this field. updateListView replaces the reference rather than
     * editing the list.
     */
    private List<GroupMemberBean> list = null;
    private Context mContext;

    public CountryAdapter(Context mContext, List<GroupMemberBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<GroupMemberBean> list) {
        this.list = list;
        isThree = true;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final GroupMemberBean mContent = list.get(position);
        // A new row inflates its layout once and keeps its views in a ViewHolder tag, so a
        // recycled row can reuse them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_member_item, null);
            viewHolder.tvTitle = view.findViewById(R.id.title);
            viewHolder.tvLetter = view.findViewById(R.id.catalog);
            viewHolder.right = view.findViewById(R.id.right);
            viewHolder.mRelativeLayout = view.findViewById(R.id.relative_layout);
            viewHolder.imgRigth = view.findViewById(R.id.img_rigth);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Visibility is set in both branches because a recycled row keeps whatever the previous
        // row left. Example: rows 3 and 4 both sort under "B" (section 66).
        // getPositionForSection(66) returns 3, so row 3 shows "B" and row 4 hides its header.
        if (TextUtils.equals("1", mContent.getType())) {
            // 当前位置的首字母
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("2", mContent.getType())) {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.right.setText(this.list.get(position).getNumber());
        // A new listener is made on every bind, so a recycled row reports its current bean, not
        // the one it first showed.
        viewHolder.mRelativeLayout.setOnClickListener(new MyOnClick(mContent));
        return view;

    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView right;
        RelativeLayout mRelativeLayout;
        ImageView imgRigth;
    }

    class MyOnClick implements View.OnClickListener {
        GroupMemberBean mGroupMemberBean;

        public MyOnClick(GroupMemberBean mGroupMemberBean) {
            this.mGroupMemberBean = mGroupMemberBean;
        }

        @Override
        public void onClick(View view) {
            mOnItemClickAdapterListener.onItemClickAdapterListener(mGroupMemberBean);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, for example 66 for "B". Sort
        // letters must be non-empty, or charAt throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first matching row wins. The first character is uppercased
        // before it is compared with the section code. Returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims the input, takes the first character and uppercases it: "  china" gives "C", and
        // "中国" gives "#". An input that is empty after trimming makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private OnItemClickAdapterListener mOnItemClickAdapterListener;


    public void setOnItemClickAdapterListener(OnItemClickAdapterListener mOnItemClickAdapterListener) {
        this.mOnItemClickAdapterListener = mOnItemClickAdapterListener;
    }

    private boolean isThree = true;

    public interface OnItemClickAdapterListener {
        void onItemClickAdapterListener(GroupMemberBean mGroupMemberBean);
    }
}
