package com.lantalio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aries.common.bean.SoundPraiseNum;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.audio.mvp.AbstractSoundView;
import com.lantalio.audio.mvp.SoundPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;

/**
 * Job "List, like and fetch details of Aries sound audio": SoundPresenter reads the page of audio
 * from ariesAudio/getAudioByPage and sends a like to ariesAudio/audioRaise.
 */
@RunWith(RobolectricTestRunner.class)
public class AriesSoundApiTest {

    /**
     * Shared by every test in the class; it also records each request, which the test reads back.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // The property must be set before any presenter issues a request, or the requests go to
        // the configured backend instead.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    /**
     * Polls up to 800 times at 25 ms, about 20 s, idling the main looper on each pass; returns
     * null on timeout, so the caller then fails on dereference.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 800 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void listsThePageAndSendsALike() throws Exception {
        final AtomicReference<BaseEntity<SoundListBean>> page = new AtomicReference<>();
        final AtomicReference<BaseEntity<SoundPraiseNum>> like = new AtomicReference<>();
        SoundPresenter presenter = new SoundPresenter(new AbstractSoundView() {
            @Override
            public void onGetAudioList(BaseEntity<SoundListBean> result, String error) {
                page.set(result);
            }

            @Override
            public void onAudioRaise(BaseEntity<SoundPraiseNum> result, String error) {
                like.set(result);
            }
        });

        presenter.getAudioList("", "");
        // The page is expected to list 2 sounds, s301 first.
        List<SoundListBean.AudioListBean> audioList = await(page).getRt().audioList;
        assertEquals(2, audioList.size());
        assertEquals("s301", audioList.get(0).audioId);
        // releaseTime is compared as epoch milliseconds in a long.
        assertEquals(1741400000000L, audioList.get(0).releaseTime);

        // The third argument 1 is the value expected back as isPraise=1 on the request.
        presenter.audioRaise("s301", "u10001", 1);
        assertNotNull(await(like));
        assertEquals(97, like.get().getRt().praiseCount);
        BackendStandIn.Request sent = backend.requests("ariesAudio/audioRaise").get(0);
        assertEquals("1", sent.queryParams.get("isPraise").get(0));
        assertEquals("s301", sent.queryParams.get("audioId").get(0));
    }
}
