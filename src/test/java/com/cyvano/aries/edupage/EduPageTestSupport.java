package com.cyvano.aries.edupage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** Shared steps of the home page tests (edupage, learning community): start the backend stand-in, wait for the buttons, tap a list row. */
public final class EduPageTestSupport {

    private EduPageTestSupport() {
    }

    /** Starts a backend stand-in and points the app's hosts at it; returns it. */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the tab's function buttons (rv_buttons) show 4 buttons, at most {@code millis}; returns the list (null if never shown). */
    public static RecyclerView awaitButtons(MainActivity main, long millis) throws InterruptedException {
        RecyclerView buttons = null;
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            buttons = main.findViewById(R.id.rv_buttons);
            if (buttons != null && buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 4) break;
        }
        return buttons;
    }

    /**
     * Lays the list out a phone's width wide so it binds its rows, drops the screens the host started before, taps the
     * row at {@code position} and returns the screen the host starts then (null if none).
     */
    public static Intent tapRow(Activity host, RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        while (shadowOf(host).getNextStartedActivity() != null) { }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
