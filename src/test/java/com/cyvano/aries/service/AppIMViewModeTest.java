/*
 * Tests how the relay holds back and later releases classroom refresh messages, with the paused
 * main looper acting as the clock. refresh builds a group message with the classroom-refresh
 * object name and a JSON body in which only businessId varies. The relay is taken from the
 * application's ViewModel store and given a LiveData whose observer records every message it
 * passes on. Four pushes show that repeats of one refresh are held while a different refresh
 * passes. Advancing the looper by 3 s then releases one held message.
 */
package com.cyvano.aries.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.aries.chat.message.ClassroomRefreshMessage;
import com.cyvano.aries.AriesApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The IM relay's flood rule: a classroom refresh equal to one relayed in the last 3 s is held, and
 * the held ones (one per distinct refresh) go out when the 3 s are over.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIMViewModeTest {

    private static Message refresh(int businessId) {
        // Because only businessId varies, two messages with the same id have equal bodies and
        // count as the same refresh.
        String json = "{\"businessId\":" + businessId + ",\"businessType\":1,\"refreshType\":1}";
        Message message = Message.obtain("2001", Conversation.ConversationType.GROUP,
                new ClassroomRefreshMessage(json.getBytes(StandardCharsets.UTF_8)));
        message.setObjectName("aries:groupRefreshMsg");
        return message;
    }

    @Test
    public void repeatedRefreshesWithinThreeSecondsAreHeldAndSentOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // AriesApplication.getInstance() serves as the ViewModelStoreOwner, so the relay lives in
        // the application-wide store.
        AppIMViewMode relay = new ViewModelProvider(AriesApplication.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppIMViewMode.class);
        MutableLiveData<Message> received = new MutableLiveData<>();
        List<Message> relayed = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value the relay posts is recorded in
        // order.
        received.observeForever(relayed::add);
        relay.registerLiveData(received);

        Message first = refresh(7);
        relay.pushRongIMMessage(first, 0);
        relay.pushRongIMMessage(refresh(7), 0);
        Message last = refresh(7);
        relay.pushRongIMMessage(last, 0);
        Message other = refresh(8);
        relay.pushRongIMMessage(other, 0);
        ShadowLooper.idleMainLooper();
        // Worked case: 7, 7, 7, 8 pushed; only the first 7 and the 8 come out at once, and the two
        // repeats of 7 are held.
        assertEquals(2, relayed.size());
        assertEquals(first, relayed.get(0));
        assertEquals(other, relayed.get(1));

        // Advancing 3 s releases a single message for 7, and it is the last one pushed, not the
        // second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, relayed.size());
        assertEquals(last, relayed.get(2));
    }
}
