/*
 * A popup of grouped filter tags shown in a RecyclerView, with reset and complete actions.
 * setShowData fills the adapter. Reset clears every tag's selected flag in place, and complete
 * calls the listener and then dismisses. The selections stay in the adapter's data objects.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.ComponyFilterTagListData;
import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.FilterComponyMainAdapter;

import java.util.List;

public class FilterComponyPopup extends BasePopupWindow {

    private static final String TAG = "SchoolYearPopup";

    private View popupView;
    private Context mContext;
    private String selectYear = "";
    private OnFilterPopClickListener clickListener;

    private FilterComponyMainAdapter mainAdapter;

    /**
     * initView runs after super(context) and reads popupView, which is assigned only in
     * onCreatePopupView.
     */
    public FilterComponyPopup(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setItemClickListener(OnFilterPopClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_compony_popup, null);
        return popupView;
    }

    /**
     * Requires the constructor to have finished, since mainAdapter is created in initView.
     */
    public void setShowData(List<ComponyFilterTagListData.ComponyFilterTagList> tagRecords) {
        mainAdapter.replaceData(tagRecords);
    }

    private void initView() {
        popupView.findViewById(com.dordenex.college.R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears selections in the adapter's current data objects and then refreshes every
                // row. The listener is not called and the popup stays open.
                List<ComponyFilterTagListData.ComponyFilterTagList> recordsList = mainAdapter.getData();
                for (ComponyFilterTagListData.ComponyFilterTagList tagList : recordsList) {
                    for (ComponyFilterTagListData.ComponyFilterTag tag: tagList.list) {
                        tag.selected =false;
                    }
                }
                mainAdapter.notifyDataSetChanged();
            }
        });
        popupView.findViewById(com.dordenex.college.R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the popup dismisses whether or not one is set.
                if (clickListener != null) {
                    clickListener.onCompleteClick();
                }
                dismiss();
            }
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.rv_filter_compony);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mainAdapter = new FilterComponyMainAdapter();
        recyclerView.setAdapter(mainAdapter);
    }

    /**
     * The body view is what the 200-unit show and exit animations act on. Touches on
     * click_to_dismiss close the popup.
     */
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_body_filter_compony_popup);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(200);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    protected Animation initExitAnimation() {
        return getExitAnimation(200);
    }

    public interface OnFilterPopClickListener {
        void onCompleteClick();
    }
}
