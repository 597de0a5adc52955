/*
 * Feeds a ListView member rows sorted by letter, each with a name, a number on the right and an
 * optional letter header. Headers use the SectionIndexer pair: a row's section is the char value
 * of its first letter, and the header shows only on the first row with that letter. Row taps go to
 * the listener set through setOnItemClickAdapterListener. The list is expected to arrive sorted by
 * letters.
 */
package com.aries.chat.adapter;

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

import com.aries.chat.R;
import com.aries.chat.model.GroupMemberBean;

import java.util.List;

public class ManageAdapter extends BaseAdapter implements SectionIndexer {

    private List<GroupMemberBean> list = null;
    private Context mContext;
    private boolean isThree = true;
    private OnItemClickAdapterListener  mOnItemClickAdapterListener;

    public ManageAdapter(Context mContext, List<GroupMemberBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in the new list reference and redraws every row.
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
        ViewHolder viewHolder = null;
        final GroupMemberBean mContent = list.get(position);
        // A new row inflates the layout and caches its views in the tag, while a recycled row
        // reuses the cached holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_adapter_manage_member_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.right = (TextView) view.findViewById(R.id.right);
            viewHolder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);
            viewHolder.imgRigth = (ImageView) view.findViewById(R.id.img_rigth);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only type "1" rows take part in letter headers. For letters A, A, B, position 1 has
        // section 65, whose first position is 0, so its header hides; position 2 is the first B
        // and shows "B".
        if (TextUtils.equals("1",mContent.getType())) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("2",mContent.getType())) {
            // Type "2" rows never show a header.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.right.setText(this.list.get(position).getNumber());

        // A new listener on each bind ties the tap to this row's bean.
        viewHolder.mRelativeLayout.setOnClickListener(new MyOnClick(mContent));

        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char value of the first letter as stored, without upper-casing; each bean's
        // letters must be non-empty.
        return list.get(position).getLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, upper-casing each first letter, and returns the first match or -1
        // when no row has that letter. getView calls this for each type "1" row, so binding cost
        // grows with the list length.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the first non-blank character, upper-cased, if it is A–Z and otherwise returns "#";
     * e.g. " bob" gives "B" and "9x" gives "#". str must contain at least one non-blank character.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // Returns no section array; headers rely only on the two position methods above.
        return null;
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
            // Calls the listener directly, so it must be set before any row is tapped or the tap
            // throws NullPointerException.
            mOnItemClickAdapterListener.onItemClickAdapterListener(mGroupMemberBean);
        }
    }


    public void setOnItemClickAdapterListener(OnItemClickAdapterListener mOnItemClickAdapterListener) {
        this.mOnItemClickAdapterListener = mOnItemClickAdapterListener;

    }

    public interface OnItemClickAdapterListener {
        void onItemClickAdapterListener(GroupMemberBean mGroupMemberBean);
    }
}
