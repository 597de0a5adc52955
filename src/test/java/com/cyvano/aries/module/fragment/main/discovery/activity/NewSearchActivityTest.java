package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.SearchResultListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Search everything": NewSearchActivity, opened as the tabs open it (creatIntent with a hint
 * and a search type), lists the hot words of edu/discovery/searchKeywordList; a typed keyword sent
 * with the keyboard's search action goes to edu/discovery/searchBykeyword_V9 and the mixed results
 * replace the hot words.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsHotWordsThenSearchesTheKeyword() throws Exception {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.creatIntent(RuntimeEnvironment.getApplication(), "时间管理", 2)).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_hot);
        IdeaTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size());
        assertEquals("2", backend.requests("/edu/discovery/searchKeywordList").get(0).param("searchType"));

        EditText field = activity.findViewById(R.id.search_edit);
        field.setText("  沟通 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = activity.findViewById(R.id.rv_search);
        IdeaTestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().isEmpty());
        BackendStandIn.Request sent = backend.requests("/edu/discovery/searchBykeyword_V9").get(0);
        assertEquals("沟通", sent.param("keyword"));
        assertEquals("2", sent.param("moudelType"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("文章", ((SearchResultListData.SearchResultList) adapter.getData().get(0)).typeName);
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
    }
}
