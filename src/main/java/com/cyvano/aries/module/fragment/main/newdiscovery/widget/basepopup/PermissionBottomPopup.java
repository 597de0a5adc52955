/*
 * Bottom sheet that lets the user pick a visibility level (public, company, private or class) and
 * reports it as one of the PERMISSION_ codes. The three constructors differ only in which rows
 * they show. The plain one shows private and hides company. The company variant hides private and
 * shows company only for a usable company id. The varargs one shows exactly the listed types.
 * Every row routes to onClick, which maps the row id to its code, calls the listener and
 * dismisses, while cancel only dismisses.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.cyvano.aries.R;

/**
 * 权限类型底部选择弹窗
 */
public class PermissionBottomPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Only the company constructor sets this. With the default false, initView() shows private and
     * hides company, leaving public and class as the layout has them.
     */
    private boolean showCompany = false;
    private String companyId;

    private View popupView;

    private OnPermissionSelectListener selectListener;

    /**
     * Codes passed to onPermissionSelect. The varargs constructor takes the same values to choose
     * which rows to show.
     */
    public static final int PERMISSION_PUBLIC = 1;
    public static final int PERMISSION_COMPANY = 2;
    public static final int PERMISSION_PRIVATE = 3;
    public static final int PERMISSION_CLASS = 4;

    public PermissionBottomPopup(Activity context) {
        super(context);
        initView();
    }

    public PermissionBottomPopup(Activity context, boolean showCompany, String companyId) {
        super(context);
        this.showCompany = showCompany;
        this.companyId = companyId;
        initView();
    }

    /**
     * A call with only the activity resolves to the one-argument constructor. This path therefore
     * sees an empty array only when one is passed explicitly, and initView then throws.
     */
    public PermissionBottomPopup(Activity context, int... type) {
        super(context);
        initView(type);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_permission_bottom_popup, null);
        return popupView;
    }

    /**
     * Clicks are registered on all five rows before visibility is set, so hidden rows keep a
     * listener but cannot be tapped while GONE.
     */
    private void initView() {
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        popupView.findViewById(R.id.tv_public).setOnClickListener(this);
        popupView.findViewById(R.id.tv_class).setOnClickListener(this);
        popupView.findViewById(R.id.tv_private).setOnClickListener(this);
        popupView.findViewById(R.id.tv_company).setOnClickListener(this);

        if (showCompany) {
            popupView.findViewById(R.id.tv_private).setVisibility(View.GONE);
            // A null, empty or "-1" id hides the company row. For example, companyId "-1" leaves
            // neither private nor company shown.
            if (TextUtils.isEmpty(companyId) || ("-1").equals(companyId)) {
                popupView.findViewById(R.id.tv_company).setVisibility(View.GONE);
            } else {
                popupView.findViewById(R.id.tv_company).setVisibility(View.VISIBLE);
            }

        } else {
            popupView.findViewById(R.id.tv_private).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.tv_company).setVisibility(View.GONE);
        }

    }


    private void initView(int[] type) {

        // A null or empty array is rejected with IllegalStateException before any view is touched.
        if (type == null || type.length == 0) {
            throw new IllegalStateException("supportTypes cannot is null");
        }

        popupView.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // All four rows are hidden first, so any type not listed stays hidden. For example,
        // passing (1, 4) shows only public and class.
        popupView.findViewById(R.id.tv_private).setVisibility(View.GONE);
        popupView.findViewById(R.id.tv_company).setVisibility(View.GONE);
        popupView.findViewById(R.id.tv_public).setVisibility(View.GONE);
        popupView.findViewById(R.id.tv_class).setVisibility(View.GONE);

        // Unknown values match no branch and are skipped. Duplicates only repeat the same calls,
        // and only rows made visible here get a click listener.
        for (int i = 0; i < type.length; i++) {
            int showType = type[i];

            if (PERMISSION_PUBLIC == showType) {
                popupView.findViewById(R.id.tv_public).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.tv_public).setOnClickListener(this);
            } else if (PERMISSION_COMPANY == showType) {
                popupView.findViewById(R.id.tv_company).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.tv_company).setOnClickListener(this);
            } else if (PERMISSION_PRIVATE == showType) {
                popupView.findViewById(R.id.tv_private).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.tv_private).setOnClickListener(this);
            } else if (PERMISSION_CLASS == showType) {
                popupView.findViewById(R.id.tv_class).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.tv_class).setOnClickListener(this);
            }
        }
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        return getBottomTranslateAnimation(200);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    protected Animation initExitAnimation() {
        return getBottomExitAnimation(200);
    }

    @Override
    public void onClick(View v) {
        // Row ids map to codes as class 4, public 1, company 2 and private 3. selectListener must
        // be set before any row is tapped, since it is called without a check.
        switch (v.getId()) {
            case R.id.tv_class:
                selectListener.onPermissionSelect(PERMISSION_CLASS);
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_public:
                selectListener.onPermissionSelect(PERMISSION_PUBLIC);
                dismiss();
                break;
            case R.id.tv_company:
                selectListener.onPermissionSelect(PERMISSION_COMPANY);
                dismiss();
                break;
            case R.id.tv_private:
                selectListener.onPermissionSelect(PERMISSION_PRIVATE);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setSelectListener(OnPermissionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnPermissionSelectListener {
        void onPermissionSelect(int type);
    }

}
