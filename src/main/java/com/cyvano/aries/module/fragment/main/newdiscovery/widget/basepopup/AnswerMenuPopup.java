/*
 * Anchored drop-down listing three fixed choices. The constructor maps the caller's scope code to
 * a list position so the current choice is highlighted. Tapping a row stores the position, reports
 * it to the registered listener and closes the popup. The list is wired up only if popupView,
 * which onCreatePopupView assigns, is already set when the constructor body runs. showPopupWindow
 * shifts the popup so that it lines up with the anchor's right edge.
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
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.AnswerMenuAdapter;

import java.util.ArrayList;

/**
 * 筛选菜单弹窗
 */
public class AnswerMenuPopup extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView recyclerView;

    private View popupView;

    /**
     * Index of the highlighted row in the three-item list. It defaults to 0, is overwritten by the
     * scope mapping, and is then overwritten again on each tap.
     */
    private int selectPoi = 0;

    private AnswerMenuAdapter menuAdapter;

    private OnMenuItemSelectListener itemSelectListener;

    public AnswerMenuPopup(Activity context, int scope) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Scope codes map to list positions as 1 -> 0, 4 -> 1 and 3 -> 2. Any other code, such as
        // 2, leaves position 0 selected.
        if (scope == 1){
            selectPoi = 0;
        }else if (scope == 3){
            selectPoi = 2;
        }else if (scope == 4){
            selectPoi = 1;
        }

        // If popupView is still null here, no list, adapter or click handling is set up at all.
        if (popupView != null) {
            recyclerView = popupView.findViewById(R.id.rv_answer_menu);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The row order fixes what each position passed to onSelectItem means, so it must stay
            // in step with the scope mapping above.
            ArrayList<String> list = new ArrayList<String>() {
                {
                    add("全部");
                    add("班级");
                    add("自己");
                }
            };
            menuAdapter = new AnswerMenuAdapter(list);
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position is recorded before the listener runs and the popup
                    // closes. The adapter's highlight is only set once, below, at construction.
                    selectPoi = position;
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

    public void setItemSelectListener(OnMenuItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales both axes from 0 to 1 around the view's right-top corner (pivot 1.0, 0.0 relative
        // to itself), so the menu grows out from the anchor side while it fades in.
        set.addAnimation(getScaleAnimation(0.0F, 1F, 0.0F, 1F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    /**
     * This override and the next two return null, so no exit animation, no show Animator and no
     * dedicated tap-to-dismiss view are supplied.
     */
    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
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
    public void showPopupWindow(View view) {
        // A negative X offset of popup width minus anchor width aligns the right edges. For
        // example, a 300 px popup on a 100 px anchor gives -200. Y is raised by half the anchor
        // height, so a 60 px anchor lifts it 30 px.
        setOffsetX(-(getWidth() - view.getWidth()));
        setOffsetY(-view.getHeight() / 2);
        super.showPopupWindow(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * poi is the row position 0 to 2, in the order of the list built in the constructor.
     */
    public interface OnMenuItemSelectListener{
        void onSelectItem(int poi);
    }

}
