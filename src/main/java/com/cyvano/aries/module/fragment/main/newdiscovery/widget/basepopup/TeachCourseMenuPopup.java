/*
 * Shows a small drop-down menu of strings next to an anchor view and reports the index of the
 * tapped row. The constructor builds the list and passes selectPoi to the adapter as the marked
 * row. showPopupWindow shifts the popup so it sits beside the anchor, and the show animation
 * scales the popup out of its top-right corner while fading it in. A tap calls the listener, if
 * one is set, with the position, and then always dismisses the menu.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.TeachCourseMenuAdapter;

import java.util.List;

public class TeachCourseMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TeachCourseMenuAdapter menuAdapter;
    private View popupView;

    private OnMenuItemSelectListener itemSelectListener;

    public void setItemSelectListener(OnMenuItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public TeachCourseMenuPopup(Activity context, int selectPoi, List<String> datas) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only onCreatePopupView assigns popupView, and the field has no initializer. Setup here
        // therefore happens only when that method has already run inside the superclass
        // constructor; otherwise the menu gets no adapter.
        if (popupView != null) {
            recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_answer_menu);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            menuAdapter = new TeachCourseMenuAdapter(datas);

            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onSelectItem(position);
                    }
                    dismiss();
                }
            });
            menuAdapter.setSelectPoi(selectPoi);
            recyclerView.setAdapter(menuAdapter);

        }
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales both axes from 0 to 1 around a pivot at the view's right edge (x 1f) and top edge
        // (y 0f). The set shares its decelerate interpolator with the alpha animation.
        set.addAnimation(getScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    /**
     * getWidth() is the popup's own width. For example, a 300-wide popup on a 100-wide, 60-high
     * anchor gives offsetX -200 and offsetY -30.
     */
    @Override
    public void showPopupWindow(View v) {
        // align the popup's right edge with the anchor and lift it by half the anchor's height
        setOffsetX(-(getWidth() - v.getWidth()));
        setOffsetY(-(v.getHeight() / 2));
        super.showPopupWindow(v);
    }

    @Override
    public View onCreatePopupView() {
        popupView = createPopupById(R.layout.popup_answer_menu);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }


    public interface OnMenuItemSelectListener {
        void onSelectItem(int poi);
    }
}
