/*
 * Holds the values a receiver group shares and pushes each write to the listeners whose
 * filterKeys() names that key. Writing null removes the key but still notifies with null.
 * Registration replays the stored values of the listener's keys, so a late listener starts in
 * step. Typed getters fall back to a default when the key is missing or holds another type.
 */
package tv.danmaku.ijk.media.example.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key/value store shared by the receivers of a group. Listeners hear the updates of the keys
 * their filterKeys() names.
 */
public final class GroupValue {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why put removes on null instead of
     * storing it.
     */
    private final Map<String, Object> mValueMap = new ConcurrentHashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        // Duplicates are ignored, so a listener is notified once per update.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        // a new listener hears the current values of its keys at once
        String[] keys = listener.filterKeys();
        if (keys != null) {
            for (String key : keys) {
                Object value = mValueMap.get(key);
                if (value != null) {
                    listener.onValueUpdate(key, value);
                }
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnGroupValueUpdateListeners() {
        mListeners.clear();
    }

    public void clearValues() {
        mValueMap.clear();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putCharSequence(String key, CharSequence value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        // A null value clears the key, yet matching listeners still receive the null below.
        if (value == null) {
            mValueMap.remove(key);
        } else {
            mValueMap.put(key, value);
        }
        // Iterates a copy so a listener may register or unregister listeners inside onValueUpdate
        // without a ConcurrentModificationException.
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            String[] keys = listener.filterKeys();
            // filterKeys() is asked on every write, so a listener's key set may change over time;
            // a null array matches no key.
            if (keys != null && Arrays.asList(keys).contains(key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // Unchecked: a wrong type surfaces as a ClassCastException where the caller assigns the
        // result.
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        // A type mismatch gives the default: a key stored with putInt and read with getBoolean
        // yields false.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key) {
        Object value = mValueMap.get(key);
        // Any stored object is turned into text, so an int 7 reads back as "7".
        return value == null ? null : String.valueOf(value);
    }
}
