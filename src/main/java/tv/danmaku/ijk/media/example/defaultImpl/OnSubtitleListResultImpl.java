/*
 * Subtitle-list listener that, on each callback, first runs the subclass hook doSomething with an
 * action code and then forwards the same callback to an optional childListener.
 */
package tv.danmaku.ijk.media.example.defaultImpl;

import com.lantalio.net.DefaultJson;

import java.util.List;

import tv.danmaku.ijk.media.example.util.SubtitleHelper;

public abstract class OnSubtitleListResultImpl implements SubtitleHelper.OnSubtitleListResultListener {
    public static final int Start = 0;
    public static final int Result = 1;
    public static final int Error = 2;
    public SubtitleHelper.OnSubtitleListResultListener childListener;

    @Override
    public void onSubtitleListRequestStart() {
        doSomething(Start, null);
        if (childListener != null) {
            childListener.onSubtitleListRequestStart();
        }
    }

    @Override
    public void onSubtitleListResult(List<SubtitleHelper.SubtitleInfo> info, DefaultJson resp) {
        // Only the result case passes an object, the subtitle list; the DefaultJson response
        // reaches only the child.
        doSomething(Result, info);
        if (childListener != null) {
            childListener.onSubtitleListResult(info, resp);
        }
    }

    @Override
    public void onSubtitleListError() {
        doSomething(Error, null);
        if (childListener != null) {
            childListener.onSubtitleListError();
        }
    }

    /**
     * action is Start, Result or Error; object is null except for Result.
     */
    public abstract void doSomething(int action, Object object);
}
