/*
 * Pages over a list of strings with one CompanyChatItem view per entry. All views are made up
 * front in the constructor and kept for the adapter's life. instantiateItem adds the cached view
 * for a position to the pager, tags it with that position, and wires its click to report the
 * matching string. updateCoount pushes a comment count into the view for a position.
 */
package com.cyvano.aries.module.classes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvano.aries.module.classes.view.CompanyChatItem;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyChatAdapter extends PagerAdapter {
    private List<String> list;
    /**
     * One view per entry, in list order. destroyItem only detaches a view, so the same instance
     * comes back when its page is shown again.
     */
    private List<CompanyChatItem> mViews = new ArrayList<>();
    private ViewGroup container;
    private OnClickListener mListener;
    private Context context;

    public CompanyChatAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        // The list must be non-null here, and positions at or above its size at this moment have
        // no view.
        for (int i = 0; i < list.size(); i++) {
            mViews.add(new CompanyChatItem(context));
        }
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * instantiateItem returns the view itself as the page key, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Note: Object instanceof View
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        if (container == null) {

            this.container = container;
        }
        CompanyChatItem view = mViews.get(position);
        // The listener is set again on each instantiation and reports the string at this position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClickChild(list.get(position));
                }
            }
        });
        // The tag lets updateCoount find this page in the container by position.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    /**
     * Sets the count on the cached view even when no container is stored or the page is not
     * attached, so the count is already there when the page is shown.
     */
    public void updateCoount(int position,int count){
        if (container!=null){
            if (container.findViewWithTag(position)!=null){
                CompanyChatItem view = (CompanyChatItem)container.findViewWithTag(position);
              if (view!=null){
                  LogCatUtil.DLog("college-tag", "setCommentCount -- -");
                  view.setCommentCount(count);
              }
            }
        }
        mViews.get(position).setCommentCount(count);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches only; the view stays in mViews for reuse.
        container.removeView((View) object);
    }

    public interface OnClickListener{
        void onClickChild(String item);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
}
