/*
 * Routes to ClassTimetablesActivity through AManager.startTimetables from a bare host and builds
 * the activity from the routed intent. It checks that the list holds two plan entries with the
 * expected first title. It also checks that the plan request named the class.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassTimetablesActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "View the class timetable": the classTimetables route opens ClassTimetablesActivity, whose
 * list shows the plan stPlan/getStplanByClass returns for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTimetablesActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void listsTheClassPlan() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Takes a class name and a class id. Only the id is checked later, as the classid
        // parameter of the plan request.
        AManager.getInstance().startTimetables(host, "一班", "cl1", false);
        Intent route = IdeaTestSupport.routeTo(host, ClassTimetablesActivity.class);

        ClassTimetablesActivity activity = Robolectric.buildActivity(ClassTimetablesActivity.class, route).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // Waiting for two shown rows ensures position 0 has a bound view holder before its title
        // is read.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("产品经理训练营 第3课", first.getText().toString());
        // This request names its parameter classid in lower case, unlike the classId used by the
        // other class requests in this package.
        assertEquals("cl1", backend.requests("/stPlan/getStplanByClass").get(0).param("classid"));
    }
}
