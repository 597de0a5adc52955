/*
 * Binds one row per search result category. Each row shows a category title, a hit count and a
 * nested RecyclerView, and convert picks a child adapter for that list from the row's numeric
 * type. The child adapter gets either the row's headline list (type 15) or the row's dataArray.
 * The dataArray is serialized with Gson and reparsed by fastjson into SearchResultBean objects. A
 * detach listener is stored as a tag on the nested list so that each rebind replaces the previous
 * one. Child adapters receive the keyword when they are constructed, so a later setKeyWord only
 * reaches rows bound after it.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.adapter.SymbiosisHeadLinesShowAdapter;
import com.lantalio.net.netr.GsonFactory;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultList, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_search_result);
    }

    /**
     * Search keyword handed to every child adapter created in convert; it is null until setKeyWord
     * runs.
     */
    private String keyWord;
    /**
     * Holds the child adapter chosen by the latest convert call and is shared by all rows. Each
     * row therefore captures its own reference in rowAdapter below.
     */
    BaseQuickAdapter mAdapter = null;

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultList item) {
        // Mixes grey label text with a darker count through Html font tags; for example,
        // dataArraySize 3 reads as found 3 related items.
        helper.setText(R.id.tv_count_search, Html.fromHtml("<font color=#99A7AD>共找到</font>" + "<font color=#333333>" + item.dataArraySize + "</font>" + "<font color=#99A7AD>个相关内容</font>"));

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_search_result);
        // A fresh LinearLayoutManager is set on every bind, replacing whatever the recycled view
        // held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        helper.setText(R.id.tv_title_search, item.typeName);

        // Each type code maps to one child adapter. Types 2 and 6 share the micro-course adapter
        // and differ only in its boolean flag.
        switch (item.type) {
            case 12:
                //优秀学员
                mAdapter = new SearchResultExcellentStudentAdapter(keyWord);
                break;
            case 9:
                mAdapter = new SearchResultListenAdapter(keyWord);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The header is inflated with a null parent and attached only for the listen type.
                View view = inflater.inflate(R.layout.header_search_result_listen, null);
                mAdapter.setHeaderView(view);
                break;
            case 1: //1课程
                mAdapter = new SearchResultCourseAdapter(keyWord);
                break;
            case 6:
                mAdapter = new SearchResultMicroCourseAdapter(keyWord, true);
                break;
            case 3: //文章
                mAdapter = new SearchResultArticleAdapter(keyWord);
                break;
            case 5:
                mAdapter = new SearchResultVoiceAdapter(keyWord);
                break;
            case 4: //商家
                mAdapter = new SearchResultComponyAdapter(keyWord);
                break;
            case 10://图书
                mAdapter = new SearchResultBookAdapter(keyWord);
                break;
            case 2://微课
                mAdapter = new SearchResultMicroCourseAdapter(keyWord, false);
                break;
            case 8:
                mAdapter = new SearchResultPreviewCourseAdapter(keyWord);
                break;
            case 11://知名作者
                mAdapter = new SearchResultAuthorAdapter(keyWord);
                break;
            case 7://直播课 7
                mAdapter = new SearchResultLiveCourseAdapter(keyWord, true);
                break;
            case 13://教练
                mAdapter = new SearchResultCoachAdapter(keyWord);
                break;
            case 14: //训练营
                mAdapter = new SearchResultTrainingCampAdapter(keyWord);
                break;
            case 15: //头条
                mAdapter = new SymbiosisHeadLinesShowAdapter(-1, 1, keyWord);
                break;
        }

        if (mAdapter != null) {
            Gson gson = GsonFactory.DEFAULT;
            // Binding attaches the child adapter to the nested list before data is set, so
            // setNewData renders straight into it.
            mAdapter.bindToRecyclerView((RecyclerView) helper.getView(R.id.rv_search_result));

            // Headlines arrive already typed in headLineDataArray and get a white shadow
            // background with 12dp side padding. Every other type clears both, which matters
            // because a recycled row may previously have been a headline row.
            if (item.type == 15) {
                mAdapter.setNewData(item.headLineDataArray);
                ((RecyclerView) helper.getView(R.id.rv_search_result)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_shadow_white));
                ((RecyclerView) helper.getView(R.id.rv_search_result)).setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
            } else {
                // The JSON round trip turns the untyped dataArray into SearchResultBean instances;
                // this is the only use of the Gson instance.
                List<SearchResultListData.SearchResultBean> searchList = JSONObject.parseArray(gson.toJson(item.dataArray), SearchResultListData.SearchResultBean.class);
                mAdapter.setNewData(searchList);
                ((RecyclerView) helper.getView(R.id.rv_search_result)).setBackground(null);
                ((RecyclerView) helper.getView(R.id.rv_search_result)).setPadding(0, 0, 0, 0);
            }

            //当父view当前被废弃或是回收的时候调用此方法。
            final BaseQuickAdapter rowAdapter = mAdapter;
            View resultView = helper.getView(R.id.rv_search_result);
            // The tag keyed by the list's own id holds the listener added on the previous bind.
            // Removing it first keeps one listener per view instead of one per bind.
            Object oldListener = resultView.getTag(R.id.rv_search_result);
            if (oldListener instanceof View.OnAttachStateChangeListener) {
                resultView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
            }
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Forwards the nested RecyclerView's detach to the child adapter bound to
                    // this row.
                    rowAdapter.onDetachedFromWindow();
                }
            };
            resultView.addOnAttachStateChangeListener(detachListener);
            resultView.setTag(R.id.rv_search_result, detachListener);
        }

    }

    /**
     * Rows already bound keep child adapters built with the old keyword; only rows bound
     * afterwards see the new one.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
