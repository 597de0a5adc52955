/*
 * Three tests against the backend returned by IdeaTestSupport.signIn. The first puts the
 * company-coach tab in a bare host, the second opens the teacher channel from its route, and the
 * third opens the coach video "more" list in AssembleFragmentActivity. The second test counts an
 * endpoint's requests before acting and reads the one at that index. The third reads the last
 * request. So neither depends on requests that earlier tests left behind. Rows are clicked only
 * after a layout pass, and each started intent is taken from the shadow of the activity that
 * started it.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.study.activity.TeacherChenActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Coach/teacher video lists": the company-coach tab, as the discovery pager builds it
 * (ensureFragment(TAB_COMPANY_COACH)), pages knowledgeCoach/list from index 0; a coach opens
 * their H5 page with the coach's id and role.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFragmentTest {

    @Test
    public void listsTheCoachesAndOpensOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TAB_COMPANY_COACH, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly two coaches; the request checked next is the first page, sent with
        // pageIndex 0.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("0", backend.requests("/knowledgeCoach/list").get(0).param("pageIndex"));

        IdeaTestSupport.layout(host.getWindow().getDecorView());
        // The header count is the data index 0 position, so this row is the first coach.
        android.view.View first = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount());
        assertEquals("周明", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        // The coach page is opened through a URI whose path ends in htmlactivity. Its address
        // travels in share_info.shareLink, and the check on its end shows the coach's id and role
        // appended as the id and roleType query parameters.
        assertTrue(page.getData().getPath().endsWith("htmlactivity"));
        String address = ((DiscoveryShareDailyParams) page.getSerializableExtra("share_info")).shareLink;
        assertTrue(address, address.endsWith("?id=k71&roleType=1"));
    }

    /**
     * The teacher channel (route teacherChen) hosts ChenSuperVideoFragment as its first page: it lists
     * operation/listWonderVideo from the cursor 0/0, ten a page; a video opens the playback route with the video
     * and its address, and counts a view of it (operation/addReadTimes with the video's id and keyId).
     */
    @Test
    public void theTeacherChannelListsItsVideosAndPlaysOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        // The count taken before the channel opens is the index of the request this channel sends,
        // whatever requests came before it.
        int asked = backend.requests("/operation/listWonderVideo").size();
        // The title goes through Uri.encode because it holds non-ASCII characters; the route
        // intent targets TeacherChenActivity.
        Intent route = IdeaTestSupport.route("aries://com.cyvano.aries/teacherChen?title=" + Uri.encode("陈老师说"), TeacherChenActivity.class);
        TeacherChenActivity channel = Robolectric.buildActivity(TeacherChenActivity.class, route).setup().get();
        IdeaTestSupport.layout(channel.getWindow().getDecorView());
        ChenSuperVideoFragment videos = IdeaTestSupport.fragment(channel.getSupportFragmentManager(), ChenSuperVideoFragment.class);
        RecyclerView list = videos.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Exactly two videos; the request read at index asked must carry size 10 and the 0/0
        // cursor.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        BackendStandIn.Request first = backend.requests("/operation/listWonderVideo").get(asked);
        assertEquals("10", first.param("size"));
        assertEquals("0", first.param("lastId"));
        assertEquals("0", first.param("lastSort"));

        // The list is laid out again after its data arrived, so the row for the second video
        // exists.
        IdeaTestSupport.layout(list);
        // Header count plus one is data index 1, the video with id w902 that the playback check
        // expects.
        android.view.View second = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1);
        assertEquals("课堂里的提问艺术", ((TextView) second.findViewById(R.id.id_chen_title)).getText().toString());
        // Counted before the click so the view-count request this click causes is the one at index
        // counted.
        int counted = backend.requests("/operation/addReadTimes").size();
        second.performClick();
        // The playback route's URI carries the whole video detail as JSON in
        // param_playback_detail; Gson parses it back to check the id and address.
        Uri playback = shadowOf(channel).getNextStartedActivity().getData();
        assertEquals("/viewPlayback", playback.getPath());
        PlaybackDetailInfo.PlaybackDetail detail = new Gson().fromJson(playback.getQueryParameter("param_playback_detail"), PlaybackDetailInfo.PlaybackDetail.class);
        assertEquals("w902", detail.videoId);
        assertTrue(detail.videoUrl, detail.videoUrl.endsWith("/video/w902.mp4"));
        // The view count is awaited rather than read at once, since it arrives after the click has
        // already started the playback screen.
        IdeaTestSupport.waitFor(() -> backend.requests("/operation/addReadTimes").size() > counted);
        assertEquals("w902", backend.requests("/operation/addReadTimes").get(counted).param("liveReplayVideoId"));
        // liveReplayVideoId carries the video's id and liveReplayId its keyId.
        assertEquals("38", backend.requests("/operation/addReadTimes").get(counted).param("liveReplayId"));
    }

    /**
     * The coach videos' "more" list (CoachVideoListFragment in AssembleFragmentActivity, as the coach module opens
     * it) whose knowledgeCoachActivity/getKnowledgeCoachActivityContent answer fails shows the error view to retry from.
     */
    @Test
    public void aFailedCoachVideoListShowsTheErrorView() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Intent more = new Intent(RuntimeEnvironment.getApplication(), AssembleFragmentActivity.class);
        // The fragment class goes in as the "fragment" extra; title, type and eventModuleId are
        // plain extras, and eventModuleId is what the failing request must send.
        more.putExtra("fragment", CoachVideoListFragment.class);
        more.putExtra("title", "学员风采");
        more.putExtra("type", "1");
        more.putExtra("eventModuleId", "4301");
        AssembleFragmentActivity activity = Robolectric.buildActivity(AssembleFragmentActivity.class, more).setup().get();

        // The wait ends as soon as the error view shows; nothing else on the screen is checked.
        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.common_error_view).getVisibility() == View.VISIBLE);
        List<BackendStandIn.Request> asked = backend.requests("/knowledgeCoachActivity/getKnowledgeCoachActivityContent");
        // The last request is read because the number of attempts made before the error view shows
        // is not fixed here.
        assertEquals("4301", asked.get(asked.size() - 1).param("eventModuleId"));
    }
}
