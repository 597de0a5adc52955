package com.cyvano.aries.module.fragment.main.meet.dailydetails;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.constant.Constant;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.BackendStandIn;

/**
 * Job "View a post": DailyDetailsActivity opened with a showId (as the titbit list and H5 open it)
 * loads the post from edu/interaction/dailyShowDetail and its counters, then the replies and
 * likers; a comment the user sends goes to interaction/saveComment and the replies are reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyDetailsActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsThePostAndSendsAComment() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        PreferenceHelper.setBoolean(Constant.IS_HAS_COURSE_LIST, true);
        // the other test opens the same post on this stand-in: count what it sent
        int details = backend.requests("/edu/interaction/dailyShowDetail").size(), dynamics = backend.requests("/interaction/dailyShowDynamicData").size();
        int raises = backend.requests("/interaction/dailyShowRaiseList").size(), replies = backend.requests("/interaction/dailyShowReplyList").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailsActivity.class).putExtra("showId", "301");
        DailyDetailsActivity activity = Robolectric.buildActivity(DailyDetailsActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> backend.requests("/interaction/dailyShowRaiseList").size() == raises + 1 && list.getAdapter().getItemCount() >= 3);
        assertEquals("301", backend.requests("/edu/interaction/dailyShowDetail").get(details).param("showId"));
        assertEquals("301", backend.requests("/interaction/dailyShowDynamicData").get(dynamics).param("showIdList"));
        assertEquals("301", backend.requests("/interaction/dailyShowReplyList").get(replies).param("showId"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("今天读完了《学习之道》的第二章", ((TextView) list.getChildAt(0).findViewById(R.id.tv_details)).getText().toString());
        assertEquals("第二章讲得很清楚", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comment_content)).getText().toString());
        // the header first counts the post's praises (18); the raise list's own answer, apart from the replies, sets it
        TextView likes = list.getChildAt(0).findViewById(R.id.tv_like_count);
        IdeaTestSupport.waitFor(() -> "2".contentEquals(likes.getText()));
        assertEquals("2", likes.getText().toString());

        EditText comment = activity.findViewById(R.id.ev_Comment);
        comment.setText("我也在读这一章");
        // the list may ask for further pages by itself once its end shows: count the asks from here
        int listed = backend.requests("/interaction/dailyShowReplyList").size();
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        // the saved comment's answer empties the field and asks for the replies again
        IdeaTestSupport.waitFor(() -> comment.getText().length() == 0 && backend.requests("/interaction/dailyShowReplyList").size() > listed);
        BackendStandIn.Request sent = backend.requests("/interaction/saveComment").get(0);
        assertEquals("u1", sent.param("createPerson"));
        assertEquals("301", sent.param("commentTargetId"));
        assertEquals("我也在读这一章", sent.param("commentcontent"));
        assertEquals("", comment.getText().toString());
    }

    /** Someone other than the poster may comment only with a course, a company or a teacher role. */
    @Test
    public void aUserWithoutCoursesCannotComment() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        PreferenceHelper.setBoolean(Constant.IS_HAS_COURSE_LIST, false);
        PreferenceHelper.setInt("USER_INFO_ROLE_TYPE", 1);
        PreferenceHelper.setString("USER_INFO_COMPANY_ID", "-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailsActivity.class).putExtra("showId", "301");
        DailyDetailsActivity activity = Robolectric.buildActivity(DailyDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        int before = backend.requests("/interaction/saveComment").size();

        ((EditText) activity.findViewById(R.id.ev_Comment)).setText("我也在读这一章");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("没有学习课程，暂不支持评论哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/interaction/saveComment").size());
    }

}
