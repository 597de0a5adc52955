/*
 * Shows a "my work" grid of job entries, filled by setData. The adapter is created on the first
 * setData and reused afterwards, and each cell shows the job name and its icon. Tapping a cell
 * opens its h5url in a web page when one is set, otherwise opens the schedule screen when jobType
 * is 1, and does nothing in any other case.
 */
package com.cyvano.aries.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;

import java.util.List;

public class MainMyWorkLinearlayout extends LinearLayout {
    private RecyclerView recyclerView;
    private MyJobAdapter adapter;
    private TextView titleView;
    private Context context;

    public MainMyWorkLinearlayout(Context context) {
        this(context, null);
    }

    public MainMyWorkLinearlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMyWorkLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.main_mywrok_container_view, this);
        initView();
    }

    public void initView() {
        recyclerView = findViewById(com.dordenex.college.R.id.recycler);
        // Three columns: seven jobs, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        titleView = (TextView) findViewById(R.id.id_recommd_module_name);
        findViewById(R.id.id_recommd_more).setVisibility(GONE);
        titleView.setText("我的工作");
    }

    public void setData(List<UserJobsBean.UserJobsBeanItem> list) {
        // The first call builds the adapter and attaches it; later calls only swap its data, so
        // the RecyclerView keeps the same adapter.
        if (adapter == null) {
            adapter = new MyJobAdapter(list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    /**
     * An inner, non-static class, so convert can use the enclosing view's context for Glide and
     * for starting screens.
     */
    public class MyJobAdapter extends BaseQuickAdapter<UserJobsBean.UserJobsBeanItem, BaseViewHolder> {

        public MyJobAdapter(List<UserJobsBean.UserJobsBeanItem> data) {
            super(R.layout.job_item_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final UserJobsBean.UserJobsBeanItem item) {
            // 获取布局中的组件，然后对组件进行赋值操作
            ImageView img = helper.getView(R.id.img);
            // The title id comes from com.necer.R and has to match a view in job_item_layout.
            helper.setText(com.necer.R.id.tv_title, item.jobName);
            // 加载图标
            Glide.with(context).load(item.iconUrl).into(img);
            // A new listener is set on every bind and replaces the one left on a recycled cell, so
            // a click always acts on the item bound last.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty h5url takes precedence over jobType: an item with a url and
                    // jobType 1 opens the web page.
                    if (!TextUtils.isEmpty(item.h5url)) {
                        AManager.getInstance().startHtmlActivity(context, item.h5url, item.jobName, true);
                    } else if (item.jobType == 1) {
                        //直接一个课程表跳转过去
                        ScheduleActivity.startAction(context);
                    }
                }
            });
        }
    }
}
