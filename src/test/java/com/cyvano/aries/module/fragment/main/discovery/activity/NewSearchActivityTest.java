/*
 * Drives NewSearchActivity under Robolectric against the BackendStandIn server from
 * IdeaTestSupport.backend(), reading back the requests it received by path. The first test waits
 * for the hot-word list to fill. It then sends a space-padded keyword through the keyboard's
 * search action and checks the trimmed keyword and the search type on the request, the one result
 * group, and that the results list replaces the hot-word list. The second test writes its own
 * recorded answer into a temporary folder, starts a second server over it and points BackendConfig
 * at it. It then checks the watch count shown in the nested author row, and restores the shared
 * server's URL in a finally block.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.SearchResultListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * Job "Search everything": NewSearchActivity, opened as the tabs open it (creatIntent with a hint
 * and a search type), lists the hot words of edu/discovery/searchKeywordList; a typed keyword sent
 * with the keyboard's search action goes to edu/discovery/searchBykeyword_V9 and the mixed results
 * replace the hot words.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    /**
     * Set once for the whole class; requests pile up across tests, so checks pick requests out by
     * path and index.
     */
    private static BackendStandIn backend;

    /**
     * A fresh folder per test, removed afterwards; it holds the recorded search answer for the
     * second server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsHotWordsThenSearchesTheKeyword() throws Exception {
        // creatIntent gets the hint and search type 2; setup() creates, starts and resumes the
        // activity, which is when the hot-word request goes out.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                NewSearchActivity.creatIntent(RuntimeEnvironment.getApplication(), "时间管理", 2)).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_hot);
        // The hot words arrive asynchronously, so this polls the adapter until its data holds the
        // two words the test expects.
        IdeaTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size());
        // The search type 2 given to creatIntent is sent as the string "2" in searchType.
        assertEquals("2", backend.requests("/edu/discovery/searchKeywordList").get(0).param("searchType"));

        EditText field = activity.findViewById(R.id.search_edit);
        field.setText("  沟通 ");
        // Fires the editor-action listener with IME_ACTION_SEARCH, as the keyboard's search key
        // would; the test presses no button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = activity.findViewById(R.id.rv_search);
        IdeaTestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().isEmpty());
        BackendStandIn.Request sent = backend.requests("/edu/discovery/searchBykeyword_V9").get(0);
        assertEquals("沟通", sent.param("keyword"));
        // The same search type 2 from the intent also travels on the keyword request, under the
        // name moudelType.
        assertEquals("2", sent.param("moudelType"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        assertEquals(1, adapter.getData().size());
        // Each result row is a SearchResultListData.SearchResultList group; the single group's
        // typeName is checked.
        assertEquals("文章", ((SearchResultListData.SearchResultList) adapter.getData().get(0)).typeName);
        // The hot-word list must be hidden once results arrive, and the results list shown.
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    @Test
    public void showsAnAuthorWhoseCountIsTheWholeLine() throws Exception {
        // a server whose only result is an author, the matched count being the whole line
        File record = new File(folder.getRoot(), "edu/discovery/searchBykeyword_V9.json");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), ("{\"status\":\"SUCCESS\",\"rt\":{\"rs\":[{\"type\":11,\"typeName\":\"知名作者\",\"dataArraySize\":1,"
                + "\"dataArray\":[{\"type\":11,\"businessId\":\"6101\",\"name\":\"李明\",\"image\":\"\",\"searchCriteria1\":\"时间管理作者\","
                + "\"searchCriteriaMsg1\":\"120\",\"searchCriteria2\":\"120\",\"searchCriteriaMsg2\":\"著作 3 本\",\"searchCriteria3\":\"3\"}]}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // A second server answering from the files under the temp folder; the file's relative path
        // mirrors the request path.
        BackendStandIn authors = new BackendStandIn(folder.getRoot()).start();
        // Switched before the activity is built, so both the hot-word and the keyword request go
        // to the second server.
        BackendConfig.apply(authors.baseUrl());
        try {
            NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                    NewSearchActivity.creatIntent(RuntimeEnvironment.getApplication(), "时间管理", 2)).setup().get();
            EditText field = activity.findViewById(R.id.search_edit);
            field.setText("李明");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            RecyclerView results = activity.findViewById(R.id.rv_search);
            IdeaTestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().isEmpty());
            // RecyclerView creates child views only on layout; an exact 1080x4000 measure and
            // layout make getChildAt(0) non-null.
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            results.layout(0, 0, 1080, 4000);
            // Each result group row holds its own nested RecyclerView of entries.
            RecyclerView authorList = results.getChildAt(0).findViewById(R.id.rv_search_result);
            TextView watched = authorList.getChildAt(0).findViewById(R.id.tv_watch_count);
            assertEquals("120", watched.getText().toString());
        } finally {
            // The shared server's URL is restored before the second server stops, even if an
            // assertion failed.
            BackendConfig.apply(backend.baseUrl());
            authors.stop();
        }
    }
}
