/*
 * Exercises EditGlobalWorkActivity, the task answer list, its row adapter and the department
 * chooser. The editor tests open the screen through createIntent, type or pick a photo, and read
 * the doMyWork request. Photo picking goes through the grid's second tile and the picker's request
 * code, and a PNG is written to a temporary file and handed back as the result. The list test sets
 * the shared pending-commit flag and cycles the activity so it submits on resume. The adapter and
 * chooser tests run without logging in, feeding data straight into SchoolbagWorkListAdapter and
 * the static department tree.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.EditGlobalWork3Activity;
import com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity;
import com.cyvano.aries.module.newaries.activity.GlobalWorkListActivity;
import com.cyvano.aries.module.newaries.adapter.home_organize.OrganizeDepartFilterActivity;
import com.cyvano.aries.module.newaries.adapter.home_organize.OrganizeFilterDepartAdapter;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagWorkListAdapter;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;
import com.cyvano.aries.module.newaries.viewmodel.OrganizeFilterProjectsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendStandIn;
import kotlin.Unit;

/**
 * Job "Global project work with OCR": a team member's written answer to a project task is submitted; the screen closes once the server took it.
 * A photo's text, recognised by the server, is added to the answer; a photo over 5000 pixels is refused.
 * The task's answer list keeps its edited answers to send again when the server refuses them, and a row of the
 * answer editor shown again for another answer leaves the first answer as it was.
 * The answer's responsible department is chosen level by level from the company's department tree.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGlobalWorkActivityTest extends NewariesBackendTest {

    /**
     * The second argument is the work id and the seventh the squad id; the submit request sends
     * them as workId gw1 and squadId sq1.
     */
    private static EditGlobalWorkActivity open() {
        // as the H5 bridge's goCommitTeamworkV2 opens it
        Intent intent = EditGlobalWorkActivity.createIntent(RuntimeEnvironment.getApplication(),
                "市场调研报告", "gw1", "cl1", "bz1", "3", "0", "sq1", "", "cr1");
        return Robolectric.buildActivity(EditGlobalWorkActivity.class, intent).setup().get();
    }

    @Test
    public void submitsTheWrittenAnswer() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();

        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText("目标客户是中小企业");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        // The screen finishes only after the server took the work, so the toast and isFinishing
        // are awaited together.
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/classWork/V2105/teamW/doMyWork");
        assertEquals("gw1", sent.param("workId"));
        assertEquals("sq1", sent.param("squadId"));
        assertEquals("目标客户是中小企业", sent.param("comment"));
    }

    @Test
    public void cancelLeavesAnUnchangedPageWithoutAsking() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();

        activity.findViewById(com.necer.R.id.tv_cancel).performClick();

        // The activity is finishing right after the click, with no dialog answered, so an
        // untouched page closes without asking for confirmation.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyAnswer() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        // Counting first lets the last assert show that the empty tap sent nothing.
        int sentBefore = backend.requests("/classWork/V2105/teamW/doMyWork").size();

        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/classWork/V2105/teamW/doMyWork").size());
    }

    @Test
    public void theAddTileShowsItsPictureAndOpensThePicker() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        // Laying out the decor view gives the grid its child tiles.
        NewariesTestSupport.layout(activity.getWindow().getDecorView());
        NewariesTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);

        // Position 0 is the add tile; performItemClick with a null view still reaches the grid's
        // item click listener.
        grid.performItemClick(null, 0, 0);
        // Request code 1002 marks the picture picker the add tile starts, distinct from the 1003
        // of the recognition picker below.
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /** Taps the grid's text-recognition tile (after the add tile) and answers the picker with a PNG of the given size. */
    private static void pickPhotoToRecognise(EditGlobalWorkActivity activity, int width, int height) throws Exception {
        GridView grid = activity.findViewById(R.id.gridView);
        // Position 1 is the recognition tile that follows the add tile.
        grid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, picker.requestCode);
        File photo = File.createTempFile("photo", ".png");
        // An RGB image of the requested size is written as a real PNG, so the screen reads actual
        // dimensions from the file.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        // receiveResult delivers the file URI to the activity's onActivityResult for the picker
        // intent, as if the picker had answered OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void addsTheRecognisedTextOfAPhoto() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        EditText content = activity.findViewById(com.dordenex.college.R.id.et_content);
        // Text typed before the pick shows that the recognised text is appended rather than
        // replacing what was there.
        content.setText("调研对象：");

        pickPhotoToRecognise(activity, 640, 480);

        // The expected content is the typed prefix followed directly by the recognised text, with
        // no separator.
        NewariesTestSupport.waitFor(() -> "调研对象：客户画像：华东地区中小制造企业".contentEquals(content.getText()));
        // The OCR request names the image by URL, and that URL begins with the backend's base URL,
        // so it points at a file held on the same backend.
        String photoUrl = backend.requests("/txOcr/createImageOcrWordTask").get(0).param("imageUrl");
        assertTrue(photoUrl, photoUrl.startsWith(backend.baseUrl()));

        // the recognised text goes into the submitted work
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        assertEquals("调研对象：客户画像：华东地区中小制造企业", NewariesTestSupport.last(backend, "/classWork/V2105/teamW/doMyWork").param("comment"));
    }

    @Test
    public void refusesAPhotoOver5000Pixels() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        int asked = backend.requests("/txOcr/createImageOcrWordTask").size();

        // A width of 5001 alone is enough for the refusal, even though the height is only 10.
        pickPhotoToRecognise(activity, 5001, 10);

        assertEquals("图片过大，请选择小于5000*5000分辨率的图片。", ShadowToast.getTextOfLatestToast());
        // No OCR request was made for the refused photo.
        assertEquals(asked, backend.requests("/txOcr/createImageOcrWordTask").size());
    }

    @Test
    public void aRefusedSubmitOfTheListsAnswersIsKeptToSendAgain() throws Exception {
        NewariesTestSupport.login();
        // taskId 5 from these extras reappears in the batch save request below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalWorkListActivity.class)
                .putExtra("projectId", "pj5").putExtra("taskId", "5").putExtra("businessType", "4")
                .putExtra("classId", "cl1").putExtra("title", "渠道开拓").putExtra("desc", "每题至少一条建议");
        ActivityController<GlobalWorkListActivity> controller = Robolectric.buildActivity(GlobalWorkListActivity.class, intent).setup();
        GlobalWorkListActivity activity = controller.get();
        // The single answer row is loaded before the edited flag is set.
        NewariesTestSupport.waitFor(() -> activity.getAdapter().getData().size() == 1);

        // an answer was edited (EditGlobalWork3Activity marks it so) and the user comes back to the list
        GlobalWorkListActivity.Companion.setPendingCommit(true);
        // Cycling the controller through pause, stop, restart, start and resume is what sends the
        // pending answers, and the backend refuses the batch save here.
        controller.pause().stop().restart().start().resume();

        NewariesTestSupport.waitFor(() -> "提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The batch save carried the task id 5 that came from the intent.
        assertEquals("5", NewariesTestSupport.last(backend, "/kc/taskReport/batchSaveOrUpdate").param("taskId"));
        assertFalse(ShadowToast.showedToast("提交成功"));
        // The flag stays true after the failure, so the answers remain marked to be sent again.
        assertTrue(GlobalWorkListActivity.Companion.getPendingCommit());
    }

    /**
     * Builds an answer item with only its title and content set.
     */
    private static SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem answer(String title, String content) {
        SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem item = new SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem();
        item.setTitle(title);
        item.setContent(content);
        return item;
    }

    @Test
    public void aRowShownAgainForAnotherAnswerLeavesTheFirstAsItWas() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The RecyclerView is built in code with a linear layout manager, without any layout file.
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        SchoolbagWorkListAdapter adapter = new SchoolbagWorkListAdapter();
        List<Boolean> changes = new ArrayList<>();
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE; each call records its isModify value.
        adapter.setOnChangeListener(isModify -> {
            changes.add(isModify);
            return Unit.INSTANCE;
        });
        SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem first = answer("渠道建议", "增加线上渠道");
        SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem second = answer("价格建议", "推出季度套餐");
        // setNewData gets a mutable copy holding only first.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(first)));
        rows.setAdapter(adapter);
        host.setContentView(rows);
        // Laying out binds the first answer to the row's views.
        NewariesTestSupport.layout(rows);

        // the row's views are bound again, now to another answer
        adapter.setNewData(new ArrayList<>(Collections.singletonList(second)));
        // With one row in both lists, the same views are bound again, now to second; a text
        // listener left over from the first binding would write into first.
        NewariesTestSupport.layout(rows);

        EditText title = rows.getChildAt(0).findViewById(R.id.et_title);
        assertEquals("价格建议", title.getText().toString());
        // First keeps both its title and its content after the rebind.
        assertEquals("渠道建议", first.getTitle());
        assertEquals("增加线上渠道", first.getContent());
        // Rebinding filled the fields without reporting a change.
        assertTrue(changes.isEmpty());
        // typing goes into the answer shown, and only that one
        title.setText("价格与套餐建议");
        // setText writes only into second and fires exactly one change, with true.
        assertEquals("价格与套餐建议", second.getTitle());
        assertEquals("渠道建议", first.getTitle());
        assertEquals(Collections.singletonList(true), changes);
    }

    /** The first department a department chooser screen lists. */
    private static String firstDepartment(OrganizeDepartFilterActivity chooser) {
        // The chooser's list adapter holds department items, and index 0 is the first one listed.
        RecyclerView departments = chooser.findViewById(R.id.recyclerView);
        return ((OrganizeFilterDepartAdapter) departments.getAdapter()).getData().get(0).getName();
    }

    @Test
    public void eachDepartmentLevelKeepsItsDepartmentsWhenItsScreenIsRebuilt() {
        // The tree is static in QueryDepartTree and read by every chooser level: two top
        // departments, the first of them with two child groups.
        OrganizeFilterProjectsViewModel.QueryDepartTree.setTotalOrganizeDepartTree(Arrays.asList(
                new OrganizeDepartTreeBean.OrganizeDepartTreeItem("销售部", 11L, Arrays.asList(
                        new OrganizeDepartTreeBean.OrganizeDepartTreeItem("华东组", 111L, Collections.emptyList()),
                        new OrganizeDepartTreeBean.OrganizeDepartTreeItem("华南组", 112L, Collections.emptyList()))),
                new OrganizeDepartTreeBean.OrganizeDepartTreeItem("财务部", 12L, Collections.emptyList())));
        OrganizeFilterProjectsViewModel.QueryDepartTree.reset();
        // as the answer screen's department row opens the chooser
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizeDepartFilterActivity.class)
                .putExtra("destination", EditGlobalWork3Activity.class);
        // The destination extra names the answer screen that the choice goes back to, and this
        // first level lists the top departments.
        ActivityController<OrganizeDepartFilterActivity> first = Robolectric.buildActivity(OrganizeDepartFilterActivity.class, intent).setup();
        RecyclerView departments = first.get().findViewById(R.id.recyclerView);
        NewariesTestSupport.layout(departments);

        // Clicking the first department, which has children, opens another chooser for those
        // children.
        departments.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The next level's intent is taken from the first level's shadow and built by hand.
        Intent lower = shadowOf(first.get()).getNextStartedActivity();
        ActivityController<OrganizeDepartFilterActivity> teams = Robolectric.buildActivity(OrganizeDepartFilterActivity.class, lower).setup();
        // The child level lists the children of the clicked department, starting with 华东组.
        assertEquals("华东组", firstDepartment(teams.get()));

        // both levels rebuilt, as after a rotation
        first.recreate();
        // recreate destroys each activity and builds a new one from saved state, and get then
        // returns the new instance.
        teams.recreate();
        // Each level still lists its own departments after the rebuild: 销售部 first at the top level
        // and 华东组 first at the child level.
        assertEquals("销售部", firstDepartment(first.get()));
        assertEquals("华东组", firstDepartment(teams.get()));
    }
}
