/*
 * Switcher that lists a user's schoolbag courses. The caller supplies the list through setData and
 * is told through the listener when a row that is not currently selected is tapped; it then marks
 * the new choice with setSelectItem. Selection lives in each bean's currentSelect flag, which both
 * the click filter and the adapter read. onCreatePopupView must assign popupView before
 * initAnimaView or getClickToDismissView run, since each of them looks its view up there.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.util.BarUtils;
import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.SwitchCourseListAdapter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.view.ConstraintHeightRecyclerView;

import java.util.List;

public class CommonCourseSwitchPopup extends BasePopupWindow {

    private Context mContext;

    private SwitchCourseListAdapter saasListAdapter;

    private View popupView;

    public CommonCourseSwitchPopup(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Creates a new adapter on every call, replacing any earlier one. The click handler reads the
     * list passed here, not the adapter's data.
     */
    public void setData(final List<HomeSchoolbagCourseList.SchoolbagCourseBean> list) {
        ConstraintHeightRecyclerView rvSwitch = popupView.findViewById(R.id.rv_switch_saas);
        rvSwitch.setLayoutManager(new LinearLayoutManager(mContext));
        saasListAdapter = new SwitchCourseListAdapter(list);
        rvSwitch.setAdapter(saasListAdapter);
        saasListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the already-selected course is ignored. The handler neither changes
                // flags nor dismisses, leaving both to the caller.
                if (listClickedListener != null && !list.get(position).getCurrentSelect()) {
                    listClickedListener.onSaasSelect(position, list.get(position));
                }
            }
        });
    }

    /**
     * Does nothing until setData has created the adapter. It clears every flag and then sets the
     * one at poi, so exactly one course is marked afterwards; a poi outside the list fails in get.
     */
    public void setSelectItem(int poi) {
        if (saasListAdapter != null) {
            for (HomeSchoolbagCourseList.SchoolbagCourseBean bean : saasListAdapter.getData()) {
                bean.setCurrentSelect(false);
            }

            HomeSchoolbagCourseList.SchoolbagCourseBean bean = saasListAdapter.getData().get(poi);
            bean.setCurrentSelect(true);
            saasListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreatePopupView() {

        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_switchsaas_popup, null);

        // initAnimaView reads popupView, so this call must follow the inflation above. Top padding
        // equal to the status-bar height keeps the body below the bar.
        View relativeLayout = initAnimaView();
        relativeLayout.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);

        return popupView;
    }

    private void initView() {
        setPopupWindowFullScreen(false);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_body_switchsaas_popup);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit animations are built with the same 200 duration argument.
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

    private OnSaasListClickedListener listClickedListener;

    public void setSaasListClickedListener(OnSaasListClickedListener listener) {
        this.listClickedListener = listener;
    }

    /**
     * position is the index in the list given to setData. It is reported only for a course whose
     * currentSelect is false.
     */
    public interface OnSaasListClickedListener {
        void onSaasSelect(int position, HomeSchoolbagCourseList.SchoolbagCourseBean bean);
    }

}
