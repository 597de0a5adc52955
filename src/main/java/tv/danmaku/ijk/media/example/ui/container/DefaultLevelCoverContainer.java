/*
 * Builds one root FrameLayout holding three full-size LevelLayout children, added low, then
 * medium, then high, so each later layer draws over the earlier ones and gets touches before them.
 * addCover reads the cover's level, detaches its view from any old parent and places it in the
 * matching layer. mCovers tracks the added covers so the same cover is not added twice and so the
 * count and contains checks work. Callers attach the view from getContainerView to their own
 * layout.
 */
package tv.danmaku.ijk.media.example.ui.container;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.ui.cover.ICover;

/**
 * Holds the covers in three stacked layers by cover level (low under medium under high). Each
 * layer can be told to take the touches that reach it, so they do not pass to the layers below.
 */
public class DefaultLevelCoverContainer implements IContainer {

    private final FrameLayout mContainer;
    private final LevelLayout mLowContainer;
    private final LevelLayout mMiddumContainer;
    private final LevelLayout mHighContainer;
    private final List<BaseCover> mCovers = new ArrayList<>();

    public DefaultLevelCoverContainer(Context context) {
        mContainer = new FrameLayout(context);
        mLowContainer = new LevelLayout(context);
        mMiddumContainer = new LevelLayout(context);
        mHighContainer = new LevelLayout(context);
        // Each layer is stretched over the whole root, so every layer covers the same area.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mLowContainer, lp);
        // The medium and high layers each get their own copy of lp, so no two children share one
        // LayoutParams object.
        mContainer.addView(mMiddumContainer, new ViewGroup.LayoutParams(lp));
        mContainer.addView(mHighContainer, new ViewGroup.LayoutParams(lp));
    }

    public void setLowCoverContainerEnableInteruptTouch(boolean enable) {
        mLowContainer.interuptTouch = enable;
    }

    public void setMiddumCoverContainerEnableInteruptTouch(boolean enable) {
        mMiddumContainer.interuptTouch = enable;
    }

    public void setHighCoverContainerEnableInteruptTouch(boolean enable) {
        mHighContainer.interuptTouch = enable;
    }

    /**
     * Any level other than HIGH or MEDIUM falls to the low layer, including values the code does
     * not know.
     */
    private ViewGroup levelContainer(BaseCover cover) {
        int level = cover.getCoverLevel();
        if (level == ICover.COVER_LEVEL_HIGH) {
            return mHighContainer;
        }
        if (level == ICover.COVER_LEVEL_MEDIUM) {
            return mMiddumContainer;
        }
        return mLowContainer;
    }

    @Override
    public void addCover(BaseCover cover) {
        // contains uses equals, so adding a cover that is already tracked does nothing.
        if (cover == null || mCovers.contains(cover)) {
            return;
        }
        View view = cover.getCoverView();
        // A View may have only one parent, and addView throws if it already has one, so the view
        // is first taken out of wherever it sits.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        levelContainer(cover).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCovers.add(cover);
    }

    @Override
    public void removeCover(BaseCover cover) {
        // remove returns false for a cover that was never added, so the views of untracked covers
        // are left alone.
        if (cover == null || !mCovers.remove(cover)) {
            return;
        }
        View view = cover.getCoverView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void removeAllCovers() {
        // The loop runs over a copy because removeCover takes items out of mCovers, and removing
        // from the list being iterated would throw ConcurrentModificationException.
        for (BaseCover cover : new ArrayList<>(mCovers)) {
            removeCover(cover);
        }
    }

    @Override
    public boolean isContainsCover(BaseCover cover) {
        return mCovers.contains(cover);
    }

    @Override
    public int getCoverCount() {
        return mCovers.size();
    }

    @Override
    public ViewGroup getContainerView() {
        return mContainer;
    }

    private static final class LevelLayout extends FrameLayout {
        /**
         * Starts false, so a new layer lets touches through until one of the setters turns it on.
         */
        boolean interuptTouch;

        LevelLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A layer's onTouchEvent runs only when none of its own covers took the event.
            // Returning true then claims it, so the layers beneath never see it.
            return interuptTouch || super.onTouchEvent(event);
        }
    }
}
