package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Symbiotic classroom": SymbioticClassroomActivity, opened as its module card opens it
 * (createIntent), shows the trailer of symClass/basicInfo and the courses of symClass/videoInfo
 * under their module name.
 */
@RunWith(RobolectricTestRunner.class)
public class SymbioticClassroomActivityTest {

    @Test
    public void showsTheTrailerAndTheCourses() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        SymbioticClassroomActivity activity = Robolectric.buildActivity(SymbioticClassroomActivity.class,
                SymbioticClassroomActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();

        // rv_course is looked up again on every poll because it may not be in the layout until the
        // data arrives. All three conditions must hold together before the assertions run.
        IdeaTestSupport.waitFor(() -> activity.findViewById(R.id.rv_course) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_course)).getAdapter()).getData().size() == 1
                && "共生课堂预告".equals(((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString()));
        assertEquals("课程回看", ((TextView) activity.findViewById(R.id.tv_title_course)).getText().toString());
        assertEquals("u10001", backend.requests("/symClass/basicInfo").get(0).param("uid"));
    }
}
