package tv.danmaku.ijk.media.example.ui.cover;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public interface ICover {
    /**
     * This constant indicates cover level of low.
     *
     * @see ICover#getCoverLevel()
     */
    int COVER_LEVEL_LOW = 0;

    /**
     * This constant indicates cover level of medium.
     *
     * @see ICover#getCoverLevel()
     */
    int COVER_LEVEL_MEDIUM = 1;

    /**
     * This constant indicates cover level of high.
     *
     * @see ICover#getCoverLevel()
     */
    int COVER_LEVEL_HIGH = 2;


    /**
     * BaseCover calls this on bind and registers a listener on the result, so it must not return
     * null.
     */
    View onCreateCoverView(Context context);

    int getCoverLevel();

    /**
     * May return null, which is what BaseCover returns by default.
     */
    FrameLayout.LayoutParams getLayoutParams();

    /**
     * set cover visibility
     *
     * @param visibility The visibility to set,
     *                   some examples are {@link View#VISIBLE}, {@link View#INVISIBLE}, {@link View#GONE}.
     */
    void setCoverVisibility(int visibility);

    View getCoverView();
}
