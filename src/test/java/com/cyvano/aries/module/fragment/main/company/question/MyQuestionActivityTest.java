package com.cyvano.aries.module.fragment.main.company.question;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "My Q&A": "我的" on the company Q&A opens MyQuestionActivity; its 回答 tab lists the questions
 * the user answered with the user's answer (forum/my/discusstopiclist), its 提问 tab the questions the
 * user asked (forum/my/publishedtopiclist).
 */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {

    @Test
    public void listsMyAnswersAndMyQuestions() throws Exception {
        BackendStandIn backend = signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyQuestionActivity.startAction(caller, "501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, fired).setup().get();

        RecyclerView answers = list(activity, MyAnswerFragment.class);
        RecyclerView asks = list(activity, MyAskFragment.class);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) answers.getAdapter()).getData().size() == 1
                && ((BaseQuickAdapter<?, ?>) asks.getAdapter()).getData().size() == 1);
        assertEquals("u10001", backend.requests("/forum/my/discusstopiclist").get(0).param("uid"));
        assertEquals("u10001", backend.requests("/forum/my/publishedtopiclist").get(0).param("uid"));
        layout(answers);
        assertEquals("先读三份核心流程文档，再跟一次完整项目。", ((TextView) answers.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        layout(asks);
        assertEquals("季度复盘应该包括哪些内容？", ((TextView) asks.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    private static RecyclerView list(MyQuestionActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.common_recycleView);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
