package com.cyvano.aries.module.fragment.main.company.question;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Search company questions": the Q&A header opens CompanyQuestionSearchActivity for the
 * company; searching without a keyword asks for one, a keyword lists the matching questions with an
 * answer each (forum/openqa/searchquestionlist).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyQuestionSearchActivityTest {

    @Test
    public void listsTheQuestionsMatchingTheKeyword() throws Exception {
        BackendStandIn backend = signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyQuestionSearchActivity.startAction(caller, "501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        CompanyQuestionSearchActivity activity = Robolectric.buildActivity(CompanyQuestionSearchActivity.class, fired).setup().get();
        EditText edit = activity.findViewById(R.id.edit);

        // Stands for the keyboard's search key. The toast is checked straight away, with no wait.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("/forum/openqa/searchquestionlist").isEmpty());

        // Setting the text alone starts the search; no search key is pressed here.
        edit.setText("学习计划");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // getData counts questions only, apart from any header or footer rows.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        BackendStandIn.Request sent = backend.requests("/forum/openqa/searchquestionlist").get(0);
        assertEquals("501", sent.param("companyId"));
        assertEquals("学习计划", sent.param("content"));
        layout(list);
        assertEquals("怎样制定一份可执行的学习计划？", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("先定目标，再拆成每周的小任务。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void searchingAgainListsEachQuestionOnce() throws Exception {
        BackendStandIn backend = signIn();
        int before = backend.requests("/forum/openqa/searchquestionlist").size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyQuestionSearchActivity.startAction(caller, "501");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        CompanyQuestionSearchActivity activity = Robolectric.buildActivity(CompanyQuestionSearchActivity.class, fired).setup().get();
        EditText edit = activity.findViewById(R.id.edit);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        // typing searches, and the search key searches the same keyword again
        edit.setText("学习计划");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // before + 2 means one request from typing and one from the search key.
        waitFor(() -> backend.requests("/forum/openqa/searchquestionlist").size() == before + 2 && adapter.getData().size() >= 1);
        // About a second of idling (20 × 50 ms), so that a late second answer, had it appended
        // duplicates, would land before the count is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, adapter.getData().size());
    }
}
