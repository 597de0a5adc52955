/*
 * Builds MainMyWorkLinearlayout inside a plain activity and gives it two jobs with no H5 address,
 * one of type 1 and one of type 2. It then lays the view out so the RecyclerView binds its rows.
 * Clicking the type-2 row must start nothing, and clicking the type-1 row must start
 * ScheduleActivity; the block's heading and the first cell's name are checked along the way.
 */
package com.cyvano.aries.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.recommd.UserJobsBean;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Job "Use the Mine shortcut rows" (the "我的工作" block of the Mine page): a job cell shows its name;
 * a job of type 1 without an H5 address opens the schedule, other jobs without one open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMyWorkLinearlayoutTest {

    /**
     * Builds a job with only its name and type set and every other field, including any H5
     * address, left unset.
     */
    private static UserJobsBean.UserJobsBeanItem job(String name, int type) {
        UserJobsBean.UserJobsBeanItem item = new UserJobsBean.UserJobsBeanItem();
        item.jobName = name;
        item.jobType = type;
        return item;
    }

    @Test
    public void aScheduleJobOpensTheScheduleAndAnOtherJobNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMyWorkLinearlayout work = new MainMyWorkLinearlayout(activity);
        activity.setContentView(work);
        work.setData(Arrays.asList(job("课程表", 1), job("考勤", 2)));
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080x1920 layout then gives the
        // RecyclerView room to create holders for both positions; without layout,
        // findViewHolderForAdapterPosition returns null.
        work.measure(0, 0);
        work.layout(0, 0, 1080, 1920);
        // Runs any work posted to the main looper before the holders are read.
        ShadowLooper.idleMainLooper();

        assertEquals("我的工作", ((TextView) work.findViewById(R.id.id_recommd_module_name)).getText().toString());
        RecyclerView list = work.findViewById(com.dordenex.college.R.id.recycler);
        RecyclerView.ViewHolder schedule = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder other = list.findViewHolderForAdapterPosition(1);
        assertEquals("课程表", ((TextView) schedule.itemView.findViewById(com.necer.R.id.tv_title)).getText().toString());

        // The type-2 job is clicked first, so the null check proves it started nothing before the
        // schedule click records its Intent.
        other.itemView.performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        schedule.itemView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), started.getComponent().getClassName());
    }
}
