/*
 * Lists the courses of one category for the user's saas company, with pull-to-refresh. newInstance
 * puts the category id in the arguments, onCreate reads it into typeID, and onCreateView builds
 * the list, takes companyId from UserManager and starts the first request. Both the first load and
 * each swipe refresh post companyId and flagId to queryCourseByFlagId. A reply with a body
 * replaces the adapter's data, while a missing body or a failure stops the refresh spinner and
 * shows the message in a toast.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.view.ProgressDialog;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.VideoCategoryListAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ItemVideoFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    public static final String TYPE_ID = "TYPEID";
    /**
     * Sent as the companyId request parameter.
     */
    public String companyId;
    public String typeID;

    public VideoCategoryListAdapter adapter;

    /**
     * 转圈加载数据等待框
     */
    public ProgressDialog pd;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public List<DailyCourseBean.DailyCourseItem> mVotesList = new ArrayList<>();

    public ItemVideoFragment() {
        // Required empty public constructor
    }

    public static ItemVideoFragment newInstance(String typeId) {
        ItemVideoFragment fragment = new ItemVideoFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to an empty string when the key is missing; without arguments typeID stays
            // null and is sent as "null".
            typeID = getArguments().getString(TYPE_ID, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The dialog is created once and reused.
        if (pd == null) {
            pd = ProgressDialog.getInstance(getActivity());
        }
        View view = inflater.inflate(R.layout.recycler_content, container, false);
        // This layout's own no-data background is hidden on this screen.
        view.findViewById(R.id.img_no_data_bg).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(com.lantalio.audio.R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(com.necer.R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // String concatenation turns a null id into "null" rather than failing.
        companyId = UserManager.getInstance().getSaasCompanyId() + "";
        adapter = new VideoCategoryListAdapter(mVotesList, getActivity());
        recyclerView.setAdapter(adapter);
        // refreshLayout is already assigned, so the callbacks of this first request can stop its
        // spinner.
        requireNewsList();
        initListener();
        return view;
    }

    public void initListener() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requireNewsList();
            }
        });

    }

    public void requireNewsList() {
        // A TreeMap sends the keys in sorted order, companyId then flagId.
        Map<String, String> params = new TreeMap<>();
        params.put("companyId", companyId + "");
        params.put("flagId", typeID + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).queryCourseByFlagId(params),
                new PureJsonSubscriber<BaseEntity<DailyCourseBean>>() {
                    @Override
                    public void onError(String emsg) {
                        // The spinner is stopped on both paths so a failed pull-to-refresh does
                        // not keep spinning.
                        refreshLayout.setRefreshing(false);
                        // getActivity is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), emsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(BaseEntity<DailyCourseBean> result) {
                        refreshLayout.setRefreshing(false);
                        if (result.getRt() != null) {
                            getNewsFromServer(result.getRt());
                        } else {
                            // A reply with no body is reported through onError with the server
                            // message.
                            onError(result == null ? "null" : result.msg);
                        }
                    }
                });
    }


    private void getNewsFromServer(DailyCourseBean bean) {
        if (bean == null) {
            return;
        }
        pd.dismiss();
        mVotesList.clear();
        // A non-empty list replaces mVotesList and goes to the adapter; otherwise the cleared list
        // is redrawn as empty.
        if (bean.data != null && !bean.data.isEmpty()) {
            mVotesList = bean.data;
            adapter.setNewData(mVotesList);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Tells the adapter any load-more state is finished.
        adapter.loadMoreComplete();
    }

}
