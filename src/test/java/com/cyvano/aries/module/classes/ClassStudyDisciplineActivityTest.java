/*
 * Starts the discipline screen through AManager.startClassStudyDiscipline from a bare
 * FragmentActivity host. It turns the intent that call produced into a
 * ClassStudyDisciplineActivity. It then checks that the rules text arrives, that its scroll
 * container is visible and that the request named the class. Routing and building the activity are
 * two separate steps: the host only records the start, and the test builds the target itself.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassStudyDisciplineActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "View the class discipline": the classStudyDiscipline route opens ClassStudyDisciplineActivity,
 * which shows the rules discipline/checkClassDiscipline returns for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyDisciplineActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsTheClassRules() throws Exception {
        // The plain FragmentActivity only serves as a context that can start the route; nothing on
        // it is asserted.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AManager.getInstance().startClassStudyDiscipline(host, "一班", "cl1", false);
        // Gives the intent the AManager call produced for ClassStudyDisciplineActivity. Building
        // the activity from it carries over whatever the route put into it.
        Intent route = IdeaTestSupport.routeTo(host, ClassStudyDisciplineActivity.class);

        ClassStudyDisciplineActivity activity = Robolectric.buildActivity(ClassStudyDisciplineActivity.class, route).setup().get();
        TextView rules = activity.findViewById(R.id.tv_discipline);
        // A non-zero text length is taken as the sign that the discipline reply has been shown, so
        // it replaces a fixed delay.
        IdeaTestSupport.waitFor(() -> rules.getText().length() > 0);
        assertTrue(rules.getText().toString().startsWith("1. 每天按时完成学习任务"));
        // The scroll container must be VISIBLE as well as the text being set, or the rules would
        // be filled in but hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_text_layout).getVisibility());
        // cl1 passed to the route must come back as the classId of the discipline request.
        assertEquals("cl1", backend.requests("/discipline/checkClassDiscipline").get(0).param("classId"));
    }
}
