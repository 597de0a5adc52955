/*
 * Loads a team task's discussion through LinkDiscussActivity and edits the user's own row. The
 * test then checks that the edited text and that entry's comment id are sent, and that pressing
 * send without an edit gives a toast and no request. The last test drives LinkDiscussAdapter
 * directly with two picture entries from other members. It binds one row to the second entry and
 * back to the first, then waits until the second picture could have loaded, to check that the row
 * still shows the first picture.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.LinkDiscussActivity;
import com.cyvano.aries.module.newaries.adapter.LinkDiscussAdapter;
import com.cyvano.aries.module.newaries.databean.TeamLinkDiscussData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendStandIn;

/**
 * Job "Team link discussion": the thread of a team task loads, and the user's edited entry is sent; with no edit nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDiscussActivityTest extends NewariesBackendTest {

    @Test
    public void loadsTheThreadAndSendsTheEditedEntry() throws Exception {
        NewariesTestSupport.login();
        // The first id, "w1", comes back as workId in the commit request.
        Intent intent = LinkDiscussActivity.createIntent(RuntimeEnvironment.getApplication(), "w1", "cl1", "1", "co1");
        LinkDiscussActivity activity = Robolectric.buildActivity(LinkDiscussActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_link_discuss);
        TextView workName = activity.findViewById(R.id.tv_content);
        // The header text and at least three rows (the header plus two entries) both have to
        // arrive before the thread counts as loaded.
        NewariesTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3 && "项目复盘接龙".contentEquals(workName.getText()));
        assertEquals("已有2人参与接龙", ((TextView) activity.findViewById(R.id.tv_data)).getText().toString());

        // the user's own entry (row 1, after the header) is editable
        NewariesTestSupport.layout(list);
        EditText own = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_item);
        assertEquals("第一步：先梳理客户需求", own.getText().toString());
        // The field is focused before its text changes, as typing would do; the edit is then
        // expected to be collected for sending.
        own.requestFocus();
        own.setText("第一步：先梳理客户需求和预算");
        activity.findViewById(R.id.tv_send).performClick();

        NewariesTestSupport.waitFor(() -> !backend.requests("/teacherWork/doAnswerCommit").isEmpty());
        List<BackendStandIn.Request> sent = backend.requests("/teacherWork/doAnswerCommit");
        assertEquals("w1", sent.get(0).param("workId"));
        // The commit JSON must hold the new text and the entry's comment id, "cm1" from the thread
        // data.
        assertTrue(sent.get(0).param("commitListJson").contains("第一步：先梳理客户需求和预算"));
        assertTrue(sent.get(0).param("commitListJson").contains("cm1"));
    }

    @Test
    public void sendsNothingWhenNoEntryWasEdited() throws Exception {
        NewariesTestSupport.login();
        Intent intent = LinkDiscussActivity.createIntent(RuntimeEnvironment.getApplication(), "w1", "cl1", "1", "co1");
        LinkDiscussActivity activity = Robolectric.buildActivity(LinkDiscussActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_link_discuss);
        NewariesTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // The count before the tap lets the last check prove that this tap sent nothing.
        int sentBefore = backend.requests("/teacherWork/doAnswerCommit").size();

        activity.findViewById(R.id.tv_send).performClick();

        // The toast is read right away: with nothing edited, the refusal happens during the click
        // itself, with no request to wait for.
        assertEquals("暂无发送内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/teacherWork/doAnswerCommit").size());
    }

    /** Another member's entry that is one picture, a PNG of the given size. */
    private static TeamLinkDiscussData.TeamLinkDiscussBean pictureEntry(String commentId, int width, int height) throws Exception {
        // ImageIO writes a real PNG of the given size to a temp file, so Glide has a local file to
        // decode.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        TeamLinkDiscussData.TeamLinkDiscussBean.ImgJsonDtoListBean picture = new TeamLinkDiscussData.TeamLinkDiscussBean.ImgJsonDtoListBean();
        picture.url = photo.getAbsolutePath();
        // The picture list holds only this one picture, so each entry's row shows just this image.
        return new TeamLinkDiscussData.TeamLinkDiscussBean(0, commentId, "", "u9", "小李", "", false, Collections.singletonList(picture));
    }

    @Test
    public void aReusedRowShowsOnlyThePictureOfItsNewEntry() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The two pictures differ in size, so their bitmaps cannot be the same object.
        LinkDiscussAdapter adapter = new LinkDiscussAdapter(Arrays.asList(pictureEntry("cmA", 64, 48), pictureEntry("cmB", 32, 24)));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // a short list: only the first entry's row is shown
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Measure and layout are run by hand so that position 0 has a holder right away.
        list.layout(0, 0, 1080, 60);
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        ImageView picture = row.itemView.findViewById(R.id.iv_image);
        // The placeholder bitmap is kept, so the wait ends only once the first entry's real
        // picture is shown.
        Bitmap placeholder = ((BitmapDrawable) host.getDrawable(R.mipmap.common_ic_default_horizontal)).getBitmap();
        NewariesTestSupport.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != placeholder);
        Bitmap first = ((BitmapDrawable) picture.getDrawable()).getBitmap();

        // the row is reused for the second entry, and while its picture loads, for the first again
        adapter.onBindViewHolder(row, 1);
        boolean[] secondLoaded = {false};
        // A separate Glide load of the second url signals when that picture is ready, so the wait
        // covers the time its row request would have taken.
        Glide.with(host).asBitmap().load(adapter.getData().get(1).imgArray.get(0).url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                secondLoaded[0] = true;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // The row returns to entry 0 while the second picture may still be loading.
        adapter.onBindViewHolder(row, 0);
        NewariesTestSupport.waitFor(() -> secondLoaded[0]);

        // assertSame relies on the first picture coming back as the same cached Bitmap. A late
        // second load that overwrote the row would fail this check.
        assertSame("the row shows the first entry's picture", first, ((BitmapDrawable) picture.getDrawable()).getBitmap());
    }
}
