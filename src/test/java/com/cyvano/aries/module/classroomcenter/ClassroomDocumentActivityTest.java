package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.activity.ClassroomDocumentActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Job "Browse and send classroom materials": ClassroomDocumentActivity lists the classroom's
 * materials from classtool/studyMaterials/classRoomMaterialsLibForApp; in selection mode the
 * checked ones go to the class group through sendClassRoomMaterialsListToGroup.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomDocumentActivityTest {

    /**
     * The send path is used both to count earlier requests in setup and to find this test's
     * request in waitForSend.
     */
    private static final String SEND = "/classtool/studyMaterials/sendClassRoomMaterialsListToGroup";
    /**
     * Static and started once, so requests from earlier tests stay in its lists.
     */
    private static BackendStandIn backend;
    private ClassroomDocumentActivity activity;
    /**
     * Request counts taken before this test's activity opens; they are the list index of this
     * test's first request.
     */
    private int sentBefore, listsBefore;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Before
    public void openMaterials() throws Exception {
        // Counted before the activity is built, because building it sends the list request.
        sentBefore = backend.requests(SEND).size();
        listsBefore = backend.requests("/classtool/studyMaterials/classRoomMaterialsLibForApp").size();
        PreferenceHelper.setString("user_info_id", "t9");
        // The intent's room5 and g2 come back as classRoomId and groupId in the requests checked
        // below.
        activity = Robolectric.buildActivity(ClassroomDocumentActivity.class,
                ClassroomDocumentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, "room5", "g2"))
                .setup().get();
        // Eleven boxes are needed, because the second test must check one more than the ten
        // allowed; the null check covers an outer list with no children yet.
        waitFor(() -> documentBoxes() != null && documentBoxes().getChildCount() == 11);
    }

    @After
    public void close() {
        activity.finish();
    }

    @Test
    public void sendsTheCheckedMaterialsToTheClassGroup() throws Exception {
        // Index listsBefore picks the list request sent by this test's activity, not one left by
        // an earlier test.
        assertEquals("room5", backend.requests("/classtool/studyMaterials/classRoomMaterialsLibForApp").get(listsBefore).param("classRoomId"));

        activity.findViewById(R.id.tv_send_document).performClick();
        // Sending with nothing checked only shows this toast.
        assertEquals("请选择发送内容", ShadowToast.getTextOfLatestToast());

        // tv_right switches to selection mode, and only then do the check boxes become visible.
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> box(0).getVisibility() == View.VISIBLE);
        box(0).setChecked(true);
        box(2).setChecked(true);
        activity.findViewById(R.id.tv_send_document).performClick();

        BackendStandIn.Request sent = waitForSend();
        waitFor(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Boxes 0 and 2 send ids 501 and 503, joined by a comma in list order; by the same pattern
        // box 10 carries 511.
        assertEquals("501,503", sent.param("materialsClassRoomIds"));
        assertEquals("room5", sent.param("classRoomId"));
        assertEquals("g2", sent.param("groupId"));
        // a sent selection leaves selection mode and clears the checks
        waitFor(() -> box(0).getVisibility() == View.GONE);
        assertFalse(box(0).isChecked());
    }

    @Test
    public void anEleventhMaterialIsNotChecked() throws Exception {
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> box(0).getVisibility() == View.VISIBLE);
        // Ten checks reach the limit.
        for (int i = 0; i < 10; i++) {
            box(i).setChecked(true);
        }
        box(10).setChecked(true);
        // The refusal toast and the box being unchecked again are awaited together.
        waitFor(() -> "最多选择10项".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && !box(10).isChecked());

        activity.findViewById(R.id.tv_send_document).performClick();
        String ids = waitForSend().param("materialsClassRoomIds");
        // Exactly ten ids are sent, and the refused eleventh id 511 is not among them.
        assertEquals(10, ids.split(",").length);
        assertTrue(!ids.contains("511"));
    }

    private BackendStandIn.Request waitForSend() throws InterruptedException {
        // Waits until a send request newer than sentBefore exists, then returns that first new
        // one.
        waitFor(() -> backend.requests(SEND).size() > sentBefore);
        return backend.requests(SEND).get(sentBefore);
    }

    /** The nested grid of the first material group (documents). */
    private RecyclerView documentBoxes() {
        RecyclerView groups = activity.findViewById(R.id.rv_classroom_document);
        // Null while the outer list has no rows yet, so waiting conditions keep polling instead of
        // throwing.
        if (groups.getChildCount() == 0) return null;
        return groups.getChildAt(0).findViewById(R.id.rv_document_list);
    }

    private CheckBox box(int index) {
        // The index counts the grid's laid-out children, not adapter positions; it is only valid
        // while all 11 rows are laid out.
        return (CheckBox) ((ViewGroup) documentBoxes().getChildAt(index)).findViewById(R.id.cb_document);
    }

    /** Waits with the material groups laid out, so their grids bind every box. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        IdeaTestSupport.waitFor(() -> {
            // The outer list is laid out again on every poll, because data may arrive between
            // polls.
            IdeaTestSupport.layout(activity.findViewById(R.id.rv_classroom_document), 4000);
            return done.getAsBoolean();
        });
    }
}
