/*
 * Shows the videos of one album in a two-column grid. onCreateView builds the views and adapter
 * and reads the albumId argument, then onViewCreated starts the request with that id. The request
 * shows a progress dialog, fetches the album's videos from the main API domain, and on success
 * replaces mVotesList with the returned list and hands it to the adapter. setEmptyLayout then
 * switches between the empty view and the grid's background depending on whether that list has
 * items.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.view.ProgressDialog;
import com.aries.common.config.IPHost;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyVideoAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.VideoBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class CompanyVideoFragment extends Fragment {


    private int nextId = 1;
    /**
     * 转圈加载数据等待框
     */
    public ProgressDialog pd;

    private RecyclerView recyclerView;

    /**
     * Replaced by the server's list object on a successful load, so after that it is no longer the
     * list passed to the adapter's constructor.
     */
    public List<VideoBean.VideoBeanBeanItem> mVotesList = new ArrayList<>();
    private CompanyVideoAdapter adapter;
    private String albumId;
    private RelativeLayout pageLayout, empty_view;

    public CompanyVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The dialog is created once and kept across view re-creation.
        if (pd == null) {
            pd = ProgressDialog.getInstance(getActivity());
        }
        View view = inflater.inflate(R.layout.fragment_company_photo_list, container, false);
        View viewById = view.findViewById(R.id.top);
        // The shared photo-list layout has a top section this screen hides.
        viewById.setVisibility(View.GONE);
        pageLayout = view.findViewById(R.id.pageLayout);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        tips.setText("暂无视频");
        recyclerView = (RecyclerView) view.findViewById(com.necer.R.id.recyclerView);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 6dp is converted to pixels for left and right margins around the grid.
        int left = DisplayUtil.dip2px(getActivity(), 6);
        int right = DisplayUtil.dip2px(getActivity(), 6);

        layoutParams.setMargins(left, 0, right, 0);
        recyclerView.setLayoutParams(layoutParams);
        empty_view = view.findViewById(com.necer.R.id.empty_view);

        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle holding "albumId".
        albumId = getArguments().getString("albumId");

        adapter = new CompanyVideoAdapter(mVotesList, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list request starts once the view exists, since its callbacks update views set in
        // onCreateView.
        initListener();
        initLayout();


    }

    private void initLayout() {
        requireList(albumId);
    }

    private void initListener() {

    }

    public void requireList(String id) {
        // The dialog is dismissed in onError and in getDataFromServer, covering both reply paths.
        pd.show();
        Map<String, String> params = new TreeMap<>();

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanylistVideos(id),
                new PureJsonSubscriber<BaseEntity<VideoBean>>() {
                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<VideoBean> result) {
                        if (result.getRt() != null) {
                            getDataFromServer(result.getRt());
                        } else {
                            // A reply with no body is routed through onError so the dialog still
                            // closes.
                            onError(result == null ? "null" : result.msg);
                        }
                    }
                });
    }


    private void getDataFromServer(VideoBean bean) {
        if (bean == null) {
            return;
        }
        pd.dismiss();

        // Clearing first means an empty or missing server list leaves mVotesList empty, which
        // setEmptyLayout then shows as the empty view.
        mVotesList.clear();
        if (bean.list != null && !bean.list.isEmpty()) {
            mVotesList = bean.list;
            adapter.setNewData(mVotesList);
        }
        setEmptyLayout();
        adapter.loadMoreComplete();
    }

    /**
     * Empty lists show the empty view on a white background; otherwise the empty view is hidden
     * and the page uses the grey-blue color.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
        } else {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        }
    }


}
