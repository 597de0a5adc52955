package com.cyvano.aries.service;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.db.ProgressDao;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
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
 * Job "Upload saved study progress when the network returns": the main screen schedules the
 * network job; when it runs, progress saved while offline is merged with the server's and sent,
 * and the saved row is then marked as uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyProgressUploadTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendStandIn backend;

    private void record(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":" + json + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void progressSavedOfflineIsUploadedWhenTheNetworkReturns() throws Exception {
        // the server has 300 s for this video; saving answers success
        record("courseProgress/checkCourseProgressV4",
                "{\"result\":true,\"studiedInfos\":[{\"courseId\":\"c31\",\"videoId\":\"v7\",\"haveLearnTime\":300}]}");
        record("courseProgress/saveStudyTimeV3", "{\"result\":true,\"watchPercent\":40}");
        backend = new BackendStandIn(data.getRoot()).start();
        BackendConfig.apply(backend.baseUrl());

        Robolectric.buildActivity(MainActivity.class).setup();
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(MyConnectionAvailableJob.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());

        PreferenceHelper.setString("user_info_id", "u10001");
        ProgressInfo saved = new ProgressInfo();
        saved.setId("c31v7");
        saved.setCourseId("c31");
        saved.setVideoId("v7");
        saved.setUid("u10001");
        saved.setType(1);
        saved.setCourseCategory(0);
        saved.setUnUploadTime(90);
        ProgressDao.getInstance().insertOrReplaceData(saved);

        // the system runs the job once a network is there
        Robolectric.buildService(MyConnectionAvailableJob.class).create().get().onStartJob(null);

        IdeaTestSupport.waitFor(() -> ProgressDao.getInstance().queryProgressById("c31v7").getUnUploadTime() == 0);
        BackendStandIn.Request save = backend.requests("/courseProgress/saveStudyTimeV3").get(0);
        assertEquals("90", save.param("learnTime"));
        assertEquals("390", save.param("videoLearnTotalTime"));
        assertEquals(90, ProgressDao.getInstance().queryProgressById("c31v7").getHaveLearnTime());
    }
}
