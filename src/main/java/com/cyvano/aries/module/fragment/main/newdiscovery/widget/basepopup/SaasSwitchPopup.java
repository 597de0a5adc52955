/*
 * Shows a list of companies in a popup that sits below the status bar and reports which one the
 * user picks. The caller builds the list with setData, which attaches a new adapter and click
 * handler, and then marks the current entry with setSelectItem. A tap on an entry whose checked
 * flag is 0 goes to the listener with its position and its companyId as a string. A tap neither
 * dismisses the popup nor changes any checked flag, so the caller decides what happens next.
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
import com.cyvano.aries.module.fragment.main.company.adapter.SwitchSaasListAdapter;
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean;
import com.cyvano.aries.view.ConstraintHeightRecyclerView;

import java.util.List;

public class SaasSwitchPopup extends BasePopupWindow {
    private View popupView;

    public void setSaasListClickedListener(OnSaasListClickedListener listClickedListener) {
        this.listClickedListener = listClickedListener;
    }

    private OnSaasListClickedListener listClickedListener;

    /**
     * Clears checked on every item, sets it to 1 on the item at selectPoi and redraws the list.
     * Call it only after setData, with selectPoi a valid index into that data.
     */
    public void setSelectItem(int selectPoi) {
        for (SaasListDataBean.SaasListItem item : this.saasListAdapter.getData()) {
            item.checked = 0;
        }
        if (this.saasListAdapter != null) {
            this.saasListAdapter.getData().get(selectPoi).checked = 1;

        }
        this.saasListAdapter.notifyDataSetChanged();

    }

    private SwitchSaasListAdapter saasListAdapter;

    private static final String TAG = "SchoolYearPopup";

    private Context mContext;


    public SaasSwitchPopup(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Each call replaces the adapter and the click listener. The handler reads checked from this
     * same list, so tapping an entry already marked 1 produces no callback.
     */
    public void setData(final List<SaasListDataBean.SaasListItem> list) {
        ConstraintHeightRecyclerView rv_switch_saas = popupView.findViewById(R.id.rv_switch_saas);
        rv_switch_saas.setLayoutManager(new LinearLayoutManager(mContext));
        this.saasListAdapter = new SwitchSaasListAdapter(list);
        rv_switch_saas.setAdapter(saasListAdapter);

        this.saasListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only report items that are not already selected
                if (listClickedListener != null) {
                    if (list.get(position).checked == 0) {
                        listClickedListener.onSaasSelect(position, list.get(position).companyId + "");
                    }
                }
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        // The animated body is padded by the status bar height, so its content starts below the
        // bar. For example, a height of 24 gives a top padding of 24.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_switchsaas_popup, null);
        View anim = initAnimaView();
        int height = BarUtils.getStatusBarHeight(getContext());
        anim.setPadding(0, height, 0, 0);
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

    public interface OnSaasListClickedListener {
        void onSaasSelect(int position, String companyId);
    }

}
