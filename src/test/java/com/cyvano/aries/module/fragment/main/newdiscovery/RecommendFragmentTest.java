package com.cyvano.aries.module.fragment.main.newdiscovery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Browse discovery recommendations": the recommendation tab, as the club pager builds it
 * (ensureFragment(TUIJIAN) with the tabs' sort), asks each shown section's data (the menu of
 * discovery/discoveryBtn, symbiotic learning, founder talks, management theory) and, once all
 * have answered, lists the sections in the sort's order; a menu entry whose red-dot id is new
 * shows the menu's red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void listsTheSectionsInTheSortsOrder() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        List<DiscoverySort.SortBean> sort = new ArrayList<>();
        for (int type : new int[]{RecommendFragment.SECTION_MENU, RecommendFragment.SECTION_SYMBIOTIC_STUDY,
                RecommendFragment.SECTION_TEACHER_HUA_TALK, RecommendFragment.SECTION_TEACHER_HUA_THEORY}) {
            DiscoverySort.SortBean section = new DiscoverySort.SortBean();
            section.journalType = type;
            section.journalName = "栏目" + type;
            section.display = true;
            sort.add(section);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TUIJIAN, sort);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 4 && adapter.getData().get(0) instanceof RecommendMenuBean
                && ((RecommendMenuBean) adapter.getData().get(0)).jingang.get(1).redVisible);
        assertEquals("u10001", backend.requests("/discovery/discoveryBtn").get(0).param("uid"));
        assertEquals(2, backend.requests("/discovery/discoveryBtnRedDot").size());
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) types[i] = ((BaseRecommdBean) adapter.getData().get(i)).type;
        assertEquals("[30, 31, 32, 41]", Arrays.toString(types));

        IdeaTestSupport.layout(list, 4000);
        int first = adapter.getHeaderLayoutCount();
        View menu = list.getLayoutManager().findViewByPosition(first);
        assertEquals("每日精选\n直播活动", text(menu, R.id.tv_content));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.point).getVisibility());
        assertEquals("栏目31", text(list.getLayoutManager().findViewByPosition(first + 1), R.id.tv_title));
        assertEquals("共生课堂第一期", text(list.getLayoutManager().findViewByPosition(first + 1), R.id.tv_content));
        assertEquals("对话创始人：从零到一", text(list.getLayoutManager().findViewByPosition(first + 2), R.id.tv_content));
        assertEquals("管理前沿：目标与授权", text(list.getLayoutManager().findViewByPosition(first + 3), R.id.tv_content));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
