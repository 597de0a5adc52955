/*
 * Bottom-anchored dialog fragment that lists courses passed in through its arguments and reports
 * the picked course's id to a listener. newInstance stores the list in the argument bundle.
 * onCreateView inflates the layout, and initView reads the list back, builds the adapter and wires
 * the clicks. onStart then makes the window transparent, screen-wide and pinned to the bottom.
 * Tapping the dim area or the cancel view only dismisses.
 */
package com.cyvano.aries.module.newaries.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.JoinSaasCourseListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SaasCourseSelfListAdapter;

import java.util.ArrayList;

public class CourseSelectBottomDialogFr extends DialogFragment {

    private Window window;
    private OnCourseItemSelectListener mSelectListener;
    private View frView;

    public void setTypeSelectListener(OnCourseItemSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    /**
     * The list goes under the same key that initView reads, so the fragment can rebuild its rows
     * from its arguments when it is recreated.
     */
    public static CourseSelectBottomDialogFr newInstance(ArrayList<JoinSaasCourseListBean.SaasSelfCourse> showCourseList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("showCourseList", showCourseList);
        CourseSelectBottomDialogFr fragment = new CourseSelectBottomDialogFr();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // onStart sizes the window instead.
        frView = inflater.inflate(R.layout.layout_course_select_bottom_dialog, null);
        initView();
        return frView;
    }

    private void initView() {
        RecyclerView rvCourse = (RecyclerView) frView.findViewById(R.id.rv_course);
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<JoinSaasCourseListBean.SaasSelfCourse> listdata = getArguments().getParcelableArrayList("showCourseList");
        SaasCourseSelfListAdapter adapter = new SaasCourseSelfListAdapter(listdata);
        rvCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap neither reports nor dismisses, so the dialog stays
                // open.
                if (mSelectListener != null) {
                    // position indexes the same list given to the adapter, so the id belongs to
                    // the tapped row.
                    mSelectListener.onCourseItemSelect(listdata.get(position).courseId);
                    CourseSelectBottomDialogFr.this.dismiss();
                }

            }
        });
        frView.findViewById(R.id.click_to_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSelectBottomDialogFr.this.dismiss();
            }
        });
        frView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSelectBottomDialogFr.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists once the dialog has been created, so its attributes are set here
        // rather than when the view is built.
        window = getDialog().getWindow();
        //设置背景全透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置对话框动画
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;// 设置显示在底部
        // Uses the screen's pixel width, e.g. 1080 on a 1080-wide display, so the dialog spans
        // edge to edge.
        wlp.width = getResources().getDisplayMetrics().widthPixels;// 设置自适应分辨率屏幕
        window.setAttributes(wlp);

    }

    public interface OnCourseItemSelectListener {
        void onCourseItemSelect(String courseId);
    }
}
