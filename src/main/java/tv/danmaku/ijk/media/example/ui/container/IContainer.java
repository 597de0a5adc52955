/*
 * Defines the operations of a view that holds covers: adding, removing and counting covers, and
 * exposing its own ViewGroup.
 */
package tv.danmaku.ijk.media.example.ui.container;

import android.view.ViewGroup;

import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public interface IContainer {

    void addCover(BaseCover cover);

    void removeCover(BaseCover cover);

    void removeAllCovers();

    boolean isContainsCover(BaseCover cover);

    int getCoverCount();

    ViewGroup getContainerView();
}
