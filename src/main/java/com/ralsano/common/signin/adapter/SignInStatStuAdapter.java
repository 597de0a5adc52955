/*
 * ListView adapter for sign-in statistics, with one row per student showing a portrait, a name and
 * the number of check-ins. Rows reuse convertView and keep their child views in a ViewHolder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. The number
 * typeface is loaded from assets once, in the constructor, and applied to every count.
 */
package com.ralsano.common.signin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.CheckStudentStatisticsBean;

import java.util.List;

public class SignInStatStuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CheckStudentStatisticsBean.RtBean.CheckStudent> mCheckStuList;
    private Typeface mTypeface;

    public SignInStatStuAdapter(Context context, List<CheckStudentStatisticsBean.RtBean.CheckStudent> checkStuList) {
        this.mContext = context;
        this.mCheckStuList = checkStuList;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once here and reused for every row. The asset num_typeface.otf must exist in the
        // app's assets.
        this.mTypeface = Typeface.createFromAsset(mContext.getAssets(), "num_typeface.otf");
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, because size is called on it
        // directly.
        return mCheckStuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCheckStuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the root's layout
            // parameters from the XML.
            convertView = mInflater.inflate(R.layout.sign_in_stat_stu_item, null); //获取item界面
            holder = new ViewHolder();
            holder.sign_in_stat_stu_layout = (RelativeLayout) convertView.findViewById(R.id.sign_in_stat_stu_layout);
            holder.photo_image = (ImageView) convertView.findViewById(R.id.photo_image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.times_count = (TextView) convertView.findViewById(R.id.times_count);
            convertView.setTag(holder);        //  返回的可以是任意类型的对象
        } else {
            // A recycled row returns the holder stored in its tag, which avoids new lookups.
            holder = (ViewHolder) convertView.getTag();    //找到布局控件
        }

        final CheckStudentStatisticsBean.RtBean.CheckStudent checkStudent = mCheckStuList.get(position);
        // Non-empty portraits are loaded with DiskCacheStrategy.ALL, which caches both the
        // original and the transformed image on disk.
        if (!TextUtils.isEmpty(checkStudent.portraitUri)){
            Glide.with(mContext)
                    .load(checkStudent.portraitUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.photo_image);
        } else {
            // Passing a null model through Glide still replaces the image request, so a recycled
            // row does not keep the previous student's portrait.
            Glide.with(mContext)
                    .load((String) null)
                    .into(holder.photo_image);
        }
        holder.name.setText(checkStudent.name);

        if (mTypeface != null) {
            // Applied on every bind, whether the row is new or recycled.
            holder.times_count.setTypeface(mTypeface); //设置字体
        }
        holder.times_count.setText(checkStudent.checkedTimes);
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout sign_in_stat_stu_layout;
        ImageView photo_image;
        TextView name;
        TextView times_count;
    }
}
