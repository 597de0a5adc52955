/*
 * Opens ClassGroupListActivity through its deep link and walks the pick-and-confirm path. The test
 * checks that the link resolves to the activity, waits for the group list, taps the first row,
 * confirms the dialog and waits for the picker to finish. The single /groupMsg/articleShare
 * request must carry the picked group, the link's title and h5Url, and the logged-in uid.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.ClassGroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Send an item to a class group": the groupList route opens ClassGroupListActivity as a picker; the user taps
 * a class group, confirms, and the article card goes to that group; the picker then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupListActivityTest extends NewariesBackendTest {

    @Test
    public void sendsTheArticleToThePickedGroup() throws Exception {
        NewariesTestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        // Every query value goes through Uri.encode, so the Chinese title and the URLs, with their
        // own colons and slashes, each stay a single parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/groupList?title="
                + Uri.encode("产品经理的一天") + "&describe=" + Uri.encode("课程文章") + "&img=" + Uri.encode(backend.baseUrl() + "/img/cover.png")
                + "&h5Url=" + Uri.encode(backend.baseUrl() + "/h5/article.html")));
        // Resolving the link through the package manager checks that an intent filter routes it to
        // ClassGroupListActivity.
        ResolveInfo route = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ClassGroupListActivity.class.getName(), route.activityInfo.name);
        // The class is set explicitly so buildActivity has a component, while the Intent keeps its
        // action and data.
        intent.setClassName(app, route.activityInfo.name);
        ClassGroupListActivity activity = Robolectric.buildActivity(ClassGroupListActivity.class, intent).setup().get();
        assertEquals("选择发送的班群", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.common_recycleView);

        // Waits until the adapter exists and holds at least one group.
        NewariesTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Lays out the list so a ViewHolder exists for position 0; without layout,
        // findViewHolderForAdapterPosition returns null.
        NewariesTestSupport.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The tap on a row opens a confirm dialog, taken here as the latest dialog shown; its
        // tv_exit button must read "确认".
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();

        NewariesTestSupport.waitFor(activity::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/groupMsg/articleShare");
        // Exactly one share request is expected for the single confirm tap.
        assertEquals(1, sent.size());
        // groupId 30001 belongs to the first row of the list the backend returned.
        assertEquals("30001", sent.get(0).param("groupId"));
        assertEquals("产品经理的一天", sent.get(0).param("title"));
        assertEquals(backend.baseUrl() + "/h5/article.html", sent.get(0).param("h5Url"));
        assertEquals("u10001", sent.get(0).param("uid"));
    }
}
