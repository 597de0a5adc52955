package testenv;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Gives every Robolectric test ButterKnife's clicks back. ButterKnife's DebouncingOnClickListener
 * turns a static flag off on a click and posts its reset to the main looper; a test that ends
 * before the looper runs it (Robolectric drops the queue between tests) would leave every later
 * test's @OnClick ignored. Registered in META-INF/services; runs as each test's application is set
 * up. Before the sandbox's first main looper exists no click has happened, and the listener class
 * (whose static Handler needs that looper) is left alone.
 */
public class ButterKnifeClickReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                    ButterKnifeClickReset.class.getClassLoader()).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
