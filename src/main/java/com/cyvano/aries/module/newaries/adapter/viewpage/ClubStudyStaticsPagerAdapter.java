/*
 * A two-page ViewPager adapter for club study statistics: page one shows square counts and a bar
 * chart of recent study people, and page two shows person and company rank lists. Both pages are
 * inflated once in the constructor and kept in mListViews, so instantiateItem and destroyItem only
 * add and remove those same views. Callers push data through the setters and show methods after
 * construction. Rank clicks open HtmlActivity on a link built from rankDetailUrl.
 */
package com.cyvano.aries.module.newaries.adapter.viewpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.HomeSquareData;
import com.aries.common.bean.RecentStudyPeopleNumData;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.company.adapter.ComponyComponyRankAdapter;
import com.cyvano.aries.module.fragment.main.company.adapter.ComponyPersonRankAdapter;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.ColumnarItem;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.VerticalColumnarGraphView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubStudyStaticsPagerAdapter extends PagerAdapter {

    private Context context;
    private VerticalColumnarGraphView verticalColumnarGraphView;
    private TextView tvOnlineCount, tvIdeaCount, tvQuestionCount;
    private ImageView ivChangeStatus;
    private ComponyPersonRankAdapter personRankAdapter;
    private ComponyComponyRankAdapter componyRankAdapter;
    private String rankDetailUrl;

    /**
     * Pages are inflated with no parent and added in pager order, statistics first and rankings
     * second, so an index in mListViews is the pager position.
     */
    public ClubStudyStaticsPagerAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        View popBoxOne = inflater.inflate(R.layout.layout_club_study_statics_one, null);
        View popBoxTwo = inflater.inflate(R.layout.layout_club_study_statics_two, null);
        mListViews = new ArrayList<>();
        mListViews.add(popBoxOne);
        mListViews.add(popBoxTwo);
        initViewOne(popBoxOne);
        initViewTwo(popBoxTwo);
    }

    /**
     * Both rank lists use vertical LinearLayoutManagers, and item clicks and the two jump views
     * call jumpWebRankDetail with 0 for the person list and 1 for the company list.
     */
    private void initViewTwo(View popBoxTwo) {
        RecyclerView rvPersonRank = popBoxTwo.findViewById(R.id.rv_person_rank);
        RecyclerView rvComponyRank = popBoxTwo.findViewById(R.id.rv_compony_rank);

        rvPersonRank.setLayoutManager(new LinearLayoutManager(context));
        personRankAdapter = new ComponyPersonRankAdapter();
        rvPersonRank.setAdapter(personRankAdapter);

        rvComponyRank.setLayoutManager(new LinearLayoutManager(context));
        componyRankAdapter = new ComponyComponyRankAdapter();
        rvComponyRank.setAdapter(componyRankAdapter);
        personRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpWebRankDetail(0);
            }
        });
        popBoxTwo.findViewById(R.id.ll_jump_person_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebRankDetail(0);
            }
        });

        componyRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpWebRankDetail(1);
            }
        });
        popBoxTwo.findViewById(R.id.ll_jump_compony_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebRankDetail(1);
            }
        });
    }

    /**
     * Puts a DiscoveryShareDailyParams under the extra key share_info. uid and isPersonal are
     * appended directly to rankDetailUrl, so that URL must already end where a query parameter can
     * follow, such as with a question mark; for uid 42 and isPersonal 1 the link ends in
     * uid=42&isPersonal=1.
     */
    public void jumpWebRankDetail(int isPersonal) {
        Intent intent = new Intent(context, HtmlActivity.class);
        DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
        params.shareLink = rankDetailUrl + "uid=" + UserManager.getInstance().getUid() + "&isPersonal=" + isPersonal;
        params.shareTitle = "学霸榜";
        intent.putExtra("share_info", params);
        context.startActivity(intent);
    }

    private void initViewOne(View popBoxOne) {
        ivChangeStatus = popBoxOne.findViewById(R.id.iv_change_status);
        tvOnlineCount = popBoxOne.findViewById(R.id.tv_online_title_count);
        tvIdeaCount = popBoxOne.findViewById(R.id.tv_idea_title_count);
        tvQuestionCount = popBoxOne.findViewById(R.id.tv_question_title_count);
        verticalColumnarGraphView = (VerticalColumnarGraphView) popBoxOne.findViewById(R.id.vertical_columnar_graph);
        verticalColumnarGraphView.setOnColumnarItemClickListener(new VerticalColumnarGraphView.OnColumnarItemClickListener() {
            @Override
            public void onColumnarItemClick(VerticalColumnarGraphView columnarGraphView, int position, ColumnarItem columnarItem) {


            }
        });
    }

    /**
     * Read only by jumpWebRankDetail on each rank click, so set it before the rank page is used.
     */
    public void setRankDetailUrl(String rankDetailUrl) {
        this.rankDetailUrl = rankDetailUrl;
    }

    /**
     * replaceData swaps the adapter's whole data set for the given list; the company variant below
     * does the same for its adapter.
     */
    public void setPersonRankList(List<ComponyRankListData.ComponyPersonRankList.ComponyPersonRank> listMap) {
        if (null != personRankAdapter) {
            personRankAdapter.replaceData(listMap);
        }
    }

    public void setCompanyRankList(List<ComponyRankListData.ComponyComponyRankList.ComponyComponyRank> listMap) {
        if (null != componyRankAdapter) {
            componyRankAdapter.replaceData(listMap);
        }
    }

    /**
     * Counts are shown as plain decimal text. A squareNumChange of exactly 0 shows the drop icon
     * and a red online count; any other value, negative ones included, shows the rise icon and a
     * green count.
     */
    public void showSquareData(HomeSquareData homeSquareData) {
        tvOnlineCount.setText(homeSquareData.squareNum + "");
        tvIdeaCount.setText(homeSquareData.ideaNum + "");
        tvQuestionCount.setText(homeSquareData.interactiveNum + "");
        if (homeSquareData.squareNumChange == 0) {
            ivChangeStatus.setImageResource(R.mipmap.drop);
            tvOnlineCount.setTextColor(0xffff7979);
        } else {
            ivChangeStatus.setImageResource(R.mipmap.rise);
            tvOnlineCount.setTextColor(0xff28d9a1);
        }
    }

    /**
     * Reverses the caller's list in place, so columns appear in the reverse of the order received.
     * Column heights are ratios to the largest uv, and the five axis labels step by the largest uv
     * divided by 4000.
     */
    public void showRecentStudyPeopleNum(List<RecentStudyPeopleNumData.RecentStudyPeopleNum> recentStudyPeopleNums) {
        if (null == verticalColumnarGraphView) {
            return;
        }
        Collections.reverse(recentStudyPeopleNums);
        String[] yAxisLabels = new String[recentStudyPeopleNums.size()];
        String[] yAxisTopLabels = new String[5];
        float[] percentes = new float[recentStudyPeopleNums.size()];
        String[] values = new String[recentStudyPeopleNums.size()];
        // An empty list or all-zero uv values leave valueMax at 0, giving all-zero labels and
        // ratios.
        int valueMax = 0;
        for (int i = 0; i < recentStudyPeopleNums.size(); i++) {
            yAxisLabels[i] = DateUtils.date2String(recentStudyPeopleNums.get(i).date, "MM.dd");
            if (valueMax < recentStudyPeopleNums.get(i).uv) {
                valueMax = recentStudyPeopleNums.get(i).uv;
            }
        }
        double maxdivide = valueMax * 1.0;
        // Example: a largest uv of 2000 gives avg 0.5 and labels 0.0, 0.5, 1.0, 1.5, 2.0; a
        // largest uv of 8000 gives avg 2 and labels 0, 2, 4, 6, 8.
        double avg = maxdivide / 4000;

        for (int i = 0; i < yAxisTopLabels.length; i++) {
            // One decimal keeps small steps distinct, because intValue with avg 0.5 would give 0,
            // 0, 1, 1, 2; from 1 up the fraction is dropped, so avg 1.5 gives 0, 1, 3, 4, 6.
            if (avg < 1) {
                yAxisTopLabels[i] = String.format("%.1f", i * avg);
            } else {
                yAxisTopLabels[i] = "" + Double.valueOf(i * avg).intValue();
            }

        }


        // values holds the raw uv as text; a uv of 500 against a largest uv of 2000 gives a height
        // ratio of 0.25.
        for (int i = 0; i < recentStudyPeopleNums.size(); i++) {
            values[i] = recentStudyPeopleNums.get(i).uv + "";
            // Each ratio is uv divided by the largest uv. If every uv is 0, every ratio is 0.
            percentes[i] = maxdivide == 0 ? 0f : (float) (((double) recentStudyPeopleNums.get(i).uv) / maxdivide);
        }


        List<ColumnarItem> items = new ArrayList<>();
        // Only seven entries, so a list longer than seven throws ArrayIndexOutOfBoundsException
        // below.
        int[] columnarColors = new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE};
        for (int i = 0; i < recentStudyPeopleNums.size(); i++) {
            ColumnarItem item = new ColumnarItem();
            item.setColor(columnarColors[i]);
            item.setRatio(percentes[i]);
            item.setValue(values[i]);
            items.add(item);
        }

        // The date labels are passed as x-axis labels and the scaled labels as y-axis labels, with
        // fixed offsets of 30, 10, 20 and 20.
        VerticalColumnarGraphView.Builder builder =
                new VerticalColumnarGraphView.Builder()
                        .setXAxisLabels(yAxisLabels)
                        .setYAxisLabels(yAxisTopLabels)
                        .setOffset(30, 10, 20, 20)
                ;
        // initCustomUI runs before setItems, so the new labels and offsets are already set when
        // the items reach the chart.
        verticalColumnarGraphView.initCustomUI(builder);
        verticalColumnarGraphView.setItems(items);
    }

    /**
     * Public and sized by getCount, so changing it from outside changes the page count, which the
     * pager only notices after notifyDataSetChanged.
     */
    public List<View> mListViews;

    /**
     * The view stays in mListViews, so the same view is added back when that position is
     * instantiated again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));//删除页卡
    }


    /**
     * Returns the page view itself as the key object, which lets isViewFromObject compare by
     * identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
        container.addView(mListViews.get(position));//添加页卡
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means no adapter state is saved, and the empty restoreState has nothing to
     * read.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
