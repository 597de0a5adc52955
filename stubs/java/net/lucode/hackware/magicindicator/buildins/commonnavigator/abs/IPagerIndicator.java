// Stand-in for MagicIndicator's IPagerIndicator (buildins.commonnavigator.abs), written from this
// project's callers: the mark (a View) under the tabs that moves with the pager. The navigator
// gives it each title's bounds and, for text titles, the bounds of the text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
