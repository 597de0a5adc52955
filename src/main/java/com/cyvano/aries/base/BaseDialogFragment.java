/*
 * Base class for dialog fragments. onCreate applies a no-title style, and onCreateView either
 * takes a subclass-supplied view or inflates getLayoutId() and binds ButterKnife. onViewCreated
 * then runs initUI, getBundle, initEvent and initData in that order. onViewCreated and
 * setUserVisibleHint share isViewPrepared and isVisible to report visibility changes to
 * onFragmentVisibleChange. Subclasses show messages through showToast.
 */
package com.cyvano.aries.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.common.R;
import com.lantalio.common.util.utils.FastClickUtils;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    protected Context mContext;
    /**
     * Root view returned by onCreateView; while it is null, setUserVisibleHint ignores hint
     * changes.
     */
    protected View mGlobalView;
    /**
     * Stays null when getLayoutView supplies the view, hence the null check in onDestroyView.
     */
    protected Unbinder binder;
    protected String TAG;
    private Toast toast;

    // 是否视图就绪
    protected boolean isViewPrepared;

    /**
     * Last visibility reported to onFragmentVisibleChange, so a hidden event is sent only after a
     * visible one.
     */
    protected boolean isVisible;


    /**
     * A non-null result skips inflation, ButterKnife binding and the outside-touch setting;
     * onCreateView calls this twice.
     */
    public View getLayoutView() {
        return null;
    }

    //获取传递来的参数
    public void getBundle(Bundle bundle) {

    }

    //布局资源 id
    public abstract int getLayoutId();

    //初始化 ui 相关
    public abstract void initUI(View view, Bundle savedInstanceState);

    //初始化监听
    protected void initEvent() {

    }

    //初始化数据
    protected void initData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isViewPrepared = false;
        isVisible = false;
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutView() != null) {
            mGlobalView = getLayoutView();
        } else {
            getDialog().setCanceledOnTouchOutside(false);
            mGlobalView = inflater.inflate(getLayoutId(), container, false);
            binder = ButterKnife.bind(this, mGlobalView);
        }

        return mGlobalView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TAG = getClass().getSimpleName();
        toast = Toast.makeText(getActivity(), "",Toast.LENGTH_SHORT);
        // initUI runs before getBundle, so arguments have not been read yet while the UI is set
        // up.
        initUI(view, savedInstanceState);
        getBundle(getArguments());
        initEvent();
        initData();

        // Covers a hint that became true before the view existed, when setUserVisibleHint returned
        // early without reporting it.
        if (!isViewPrepared && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isVisible = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(binder!=null)binder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {


        if(FastClickUtils.getInstance().isFastClick()){

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (mGlobalView == null) {
            return;
        }
        isViewPrepared = true;
        // Every true hint reports visible again, even when the fragment is already visible.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isVisible = true;
            return;
        }

        if (isVisible) {
            onFragmentVisibleChange(false);
            isVisible =  false;
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Needs the toast created in onViewCreated; null or empty text is ignored, and the text is
     * parsed as HTML.
     */
    protected void showToast(String text) {
        if (TextUtils.isEmpty(text)){
            return;
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(Html.fromHtml(text));
        toast.show();
    }
}
