/*
 * Shows the calendar categories the server marks as visible and returns the chosen one to the
 * caller. The incoming int type is kept as a string key. initView fills a LinkedHashMap from key
 * to name and hands the names to the adapter, and a tap maps the tapped name back to its key. Both
 * the title-bar back button and the system back key return that key and its name with RESULT_OK,
 * so leaving the screen is how the choice is confirmed.
 */
package com.cyvano.aries.module.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleCreateTypeAdapter;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarTypeBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScheduleTypeActivity extends BaseActivity {

    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ScheduleCreateTypeAdapter mAdapter;

    /**
     * Names in the same order as stringStringMap; set only once the server responds.
     */
    private List<String> list;
    /**
     * LinkedHashMap keeps the server's iteration order, so list positions match adapter rows.
     */
    private Map<String, String> stringStringMap = new LinkedHashMap<>();

    private String mType;

    private SchedulePresenter mPresenter;
    @BindView(R.id.rl_right_view)
    RelativeLayout rlRightView;

    @Override
    public void initData() {
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra becomes the key "-1"; if that key is not in the map, setInitType
            // later receives null.
            mType = String.valueOf(intent.getIntExtra("type", -1));
        }
    }

    @Override
    protected void initView() {
        commonTvTitle.setText("类别");
        // The right-hand confirm area is hidden; the selection is returned on back instead.
        rlRightView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScheduleCreateTypeAdapter();
        recyclerView.setAdapter(mAdapter);

        mPresenter.calendarType(UserManager.getInstance().getUid(), new OnResultListener<CalendarTypeBean>() {
            @Override
            public void onResult(BaseEntity<CalendarTypeBean> data) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    CalendarTypeBean bean = data.getRt();
                    // Iterator.remove drops hidden types from the response's own map while the
                    // visible ones are copied.
                    Iterator<Map.Entry<String, CalendarTypeBean.CalendarTypeInfo>> it = bean.calendarType.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry<String, CalendarTypeBean.CalendarTypeInfo> next = it.next();
                        if (!next.getValue().show) {
                            it.remove();
                        } else {
                            stringStringMap.put(next.getKey(), next.getValue().name);
                        }
                    }

                    list = new ArrayList<>(stringStringMap.values());
                    mAdapter.setNewData(list);
                    // Highlights the row whose name matches the incoming type; get returns null
                    // when that key is not among the visible types.
                    mAdapter.setInitType(stringStringMap.get(mType));
                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(ScheduleTypeActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The hit index is read back from the adapter after setting it, and the key is
                // found by reverse name lookup. If two types share a name, the first key in map
                // order wins.
                mAdapter.setHitNum(position);
                mAdapter.notifyDataSetChanged();
                int hitNum = mAdapter.getHitNum();

                String s = list.get(hitNum);
                for (String type : stringStringMap.keySet()) {
                    if (stringStringMap.get(type).equals(s)) {
                        mType = type;
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_type_activity;
    }

    public static void startActionForResult(Activity activity, int type) {

        Intent intent = new Intent(activity, ScheduleTypeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0);
    }

    @OnClick({R.id.common_rl_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                Intent intent = new Intent();
                // Integer.valueOf parses the string key back into the int form the caller sent.
                intent.putExtra("type", Integer.valueOf(mType));
                intent.putExtra("typeName", stringStringMap.get(mType));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the same result as the title-bar back button, set before super.onBackPressed
        // finishes the activity so the caller receives it.
        Intent intent = new Intent();
        intent.putExtra("type", Integer.valueOf(mType));
        intent.putExtra("typeName", stringStringMap.get(mType));
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
