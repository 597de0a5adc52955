/*
 * Wraps one BaseVideoView instance, built by reflection from a class, and moves it between parent
 * containers. Each listed public method first checks that the view exists, so after a failed
 * construction or a destoryAssist those calls do nothing or return null. Attaching removes the
 * view from its current parent, rebuilds its render surface through a private BaseVideoView method
 * and adds it full-size to the new container. Detaching through detatchAssistViewFromContainer
 * also stops and resets the player, and the listener methods forward straight to the view or its
 * GroupValue.
 */
package tv.danmaku.ijk.media.example.assist;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Method;

import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.ReceiverGroup;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

/**
 * 视频辅助播放类
 */
public class BaseRelationAssist<T extends BaseVideoView> implements IRelationAssist<T> {

    private T mAssitVideoView;

    public BaseRelationAssist(Context context, Class<T> clzz) {
        try {
            // Requires a public constructor that takes only a Context; any failure is printed and
            // leaves the view null.
            mAssitVideoView = clzz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final T getAssistVideoView() {
        return mAssitVideoView;
    }

    @Override
    public ReceiverGroup getAssistReceiverGroup() {
        if (isAvaliable())
            return mAssitVideoView.getReceiverGroup();
        return null;
    }

    @Override
    public GroupValue getAssistGroupValue() {
        if (isAvaliable())
            return mAssitVideoView.getGroupValue();
        return null;
    }

    @Override
    public void destoryAssist() {
        if (isAvaliable())
            mAssitVideoView.destroy();
        // After this the instance cannot be reused, and a new BaseRelationAssist is needed.
        mAssitVideoView =null;
    }

    @Override
    public void attachAssistViewToContainer(ViewGroup viewGroup) {
        if (!isAvaliable()) return;
        // Attaching to the current parent does nothing, so playback keeps running without a render
        // rebuild.
        if (getContainer() == viewGroup) return;
        // Unlike detatchAssistViewFromContainer, this removal does not stop or reset the player,
        // so playback carries over to the new container.
        detachVideoView();
        reCreateVideoRender();
        // A null viewGroup still detaches the view and rebuilds the render, but leaves the view
        // without a parent.
        if (viewGroup != null) {
            viewGroup.addView(mAssitVideoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    public void detatchAssistViewFromContainer() {
        if (!isAvaliable()) return;
        detachVideoView();
        mAssitVideoView.stop();
        mAssitVideoView.reset();
    }

    public ViewGroup getContainer() {
        if (!isAvaliable()) return null;
        ViewParent parent = mAssitVideoView.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) mAssitVideoView.getParent();
    }

    private void reCreateVideoRender() {
        try {
            // Looks up reCreateRender on BaseVideoView itself, so the method must be declared in
            // that class; a missing method or an exception it throws is only printed.
            Method method = BaseVideoView.class.getDeclaredMethod("reCreateRender");
            method.setAccessible(true);
            method.invoke(mAssitVideoView);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void detachVideoView() {
        ViewGroup container = getContainer();
        if (container != null) {
            container.removeView(mAssitVideoView);
        }
    }

    private boolean isAvaliable() {
        return mAssitVideoView != null;
    }

    public final void addVideoEventListener(IPlayer.VideoEventListener listener) {
        if (isAvaliable()) {
            mAssitVideoView.addVideoEventListener(listener);
        }
    }

    public final void removeVideoEventListener(IPlayer.VideoEventListener listener) {
        if (isAvaliable()) {
            mAssitVideoView.removeVideoEventListener(listener);
        }
    }

    public final void addUiEventListener(UiEventListener listener) {
        if (isAvaliable()) {
            mAssitVideoView.addUiEventListener(listener);
        }
    }

    public final void removeUiEventListener(UiEventListener listener) {
        if (isAvaliable()) {
            mAssitVideoView.removeUiEventListener(listener);
        }
    }

    public void registerGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener){
        // Both registering and removing skip silently when the view has no GroupValue.
        if (isAvaliable() && mAssitVideoView.getGroupValue() != null ){
            mAssitVideoView.getGroupValue().registerOnGroupValueUpdateListener(listener);
        }
    }

    public void removeGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener){
        if (isAvaliable() && mAssitVideoView.getGroupValue() != null){
            mAssitVideoView.getGroupValue().unregisterOnGroupValueUpdateListener(listener);
        }
    }
}
