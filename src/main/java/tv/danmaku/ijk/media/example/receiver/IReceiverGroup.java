/*
 * Contract for a registry of named receivers that share one GroupValue. It covers adding,
 * removing, looking up and iterating receivers, optionally filtered by name, plus teardown. The
 * nested callbacks report receiver additions and removals, answer cover show and hide checks by
 * name, and declare which group-value keys a listener wants.
 */
package tv.danmaku.ijk.media.example.receiver;

import java.util.Map;

/**
 * A named set of receivers that share one GroupValue.
 */
public interface IReceiverGroup {

    void setGroupValue(GroupValue groupValue);

    GroupValue getGroupValue();

    void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener onReceiverGroupChangeListener);

    void addReceiver(String name, IReceiver receiver);

    void removeReceiver(String name);

    void forEach(OnLoopListener onLoopListener);

    void forEach(OnReceiverFilter receiverFilter, OnLoopListener onLoopListener);

    <T extends IReceiver> T getReceiver(String name);

    Map<String, IReceiver> getAllReceivers();

    void clearReceivers();

    void destroy();

    boolean checkInteruptCoverShowFilter(OnCoverVisiableInteruptFilter coverVisiableFileter);

    boolean checkInteruptCoverHideFilter(OnCoverVisiableInteruptFilter coverVisiableFileter);

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverFilter {
        boolean filter(String name);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    interface OnCoverVisiableInteruptFilter {
        boolean isInteruptCoverShow(String name, boolean visiable);

        boolean isInteruptCoverHide(String name, boolean visiable);
    }

    interface OnGroupValueUpdateListener {
        /**
         * GroupValue reads this on registration and on every write; only keys in the array are
         * delivered, and null means none.
         */
        String[] filterKeys();

        /**
         * value is null when the key was put with null and thereby removed.
         */
        void onValueUpdate(String key, Object value);
    }
}
