/*
 * Builds CompanyStudyClassActivity from an intent carrying two class entries plus a course id and
 * a recruit id. It waits until both rows are shown and the second row's progress is filled in. It
 * then checks the combined leaders request and each row's title and percentage. After a full
 * layout it checks the first class's leader row. The backend is shared by the class and read by
 * request path.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.CompanyStudyClassActivity;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import android.content.Intent;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import backend.BackendStandIn;

/**
 * Job "Compare a company's classes": CompanyStudyClassActivity asks for the leaders, avatars and
 * progress of all the given classes at once and shows each class with its own progress and leaders.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyStudyClassActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    /**
     * Makes one class entry for the intent. Only classId and className differ between entries; the
     * company name, company id and empty logo are the same for both.
     */
    private static CompanyStudyInfo.CompanyStudy study(int classId, String className) {
        CompanyStudyInfo.CompanyStudy s = new CompanyStudyInfo.CompanyStudy();
        s.classId = classId;
        s.className = className;
        s.companyName = "星辰科技";
        s.companyId = 88;
        s.logo = "";
        return s;
    }

    @Test
    public void showsEachClassWithItsProgress() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        ArrayList<CompanyStudyInfo.CompanyStudy> classes = new ArrayList<>();
        classes.add(study(7, "销售一班"));
        classes.add(study(8, "销售二班"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyStudyClassActivity.class)
                .putExtra("company_intent_key", classes).putExtra("company_courseId_key", "c31").putExtra("company_recruitId_key", "r5");
        CompanyStudyClassActivity activity = Robolectric.buildActivity(CompanyStudyClassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_company_study);
        // This waits on row 1's percentage rather than just the row count, because rows can be
        // shown before their progress is set.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 2
                && "48".equals(((TextView) list.getChildAt(1).findViewById(R.id.id_progress_percent)).getText().toString()));

        // The class ids are joined with a comma in list order, 7 then 8, into a single request
        // that covers every class.
        assertEquals("7,8", backend.requests("/classgrade/getCompanyClassLeaders").get(0).param("classIdList"));
        assertEquals("销售一班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // 62 for class 7 and 48 for class 8 show that each row takes the progress of its own class
        // id, not of its position.
        assertEquals("62", ((TextView) list.getChildAt(0).findViewById(R.id.id_progress_percent)).getText().toString());
        assertEquals("48", ((TextView) list.getChildAt(1).findViewById(R.id.id_progress_percent)).getText().toString());

        // class 7 has two leaders: they are listed in a row, each laid out with its name
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        RecyclerView leaders = list.getChildAt(0).findViewById(R.id.rv_class_leader);
        // Class 7 gets both of its leaders as two children of its nested list.
        assertEquals(2, leaders.getChildCount());
        // A positive height for the second leader shows the nested list was given room for more
        // than one item.
        assertTrue(leaders.getChildAt(1).getHeight() > 0);
        assertEquals("陈立", ((TextView) leaders.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());
    }
}
