/*
 * Shows subtitle text along the bottom of the video and keeps the shared subtitle-language state
 * up to date. Subtitle lists come in through three entry points that each hand the work to a
 * SubtitleHelper. The two that receive a concrete list publish its language names and default
 * index as the group values "value_subtitle_name_list" and "value_subtitle_select_index". On each
 * progress event, the current position is looked up in the helper and the same text goes into two
 * TextViews: one whose paint draws only outlines, and one plain. Visibility follows the group
 * value "value_ui_controller_has_subtitle", and unbinding destroys the helper.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantalio.net.DefaultJson;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.SubtitleHelper;
import tv.danmaku.ijk.media.example.util.Util;

public class SubtitleCover extends BaseCover {

    /**
     * Outline copy of the subtitle. onReceiverBind switches its paint to stroke style with width
     * 2, so it draws glyph outlines only. It always receives the same text and size as mContentTv.
     */
    private TextView mStrockTv;
    private TextView mContentTv;

    private Context context;
    /**
     * Mirrors the group value "value_ui_controller_has_subtitle". It stays false until that value
     * is first pushed, and while false, progress events leave the text untouched.
     */
    private boolean hasSubtitle;
    /**
     * Built from the application context. It owns the download list and the position-to-text
     * lookup, and is destroyed in onReceiverUnBind.
     */
    private SubtitleHelper mSubtitleHelper;

    public SubtitleCover(Context context){
        super(context);
        this.context = context;
        mSubtitleHelper = new SubtitleHelper(context.getApplicationContext());
    }

    /**
     * Only forwards the request, converter and parser to the helper. Unlike the other two entry
     * points, it writes no group values itself.
     */
    public <T extends DefaultJson> void initSubtitleList(SubtitleHelper.SubtitleRequestInfo requestInfo, SubtitleHelper.SubtitleResponseConvert<T> responseConvert,
                                                         Class<T> dataTClass, SubtitleHelper.SubtitleParseProvider parseProvider,
                                                         SubtitleHelper.OnSubtitleListResultListener listResultListener) {
        if(null != mSubtitleHelper) {
            mSubtitleHelper.initSubtitleDownloadList(requestInfo, responseConvert, dataTClass, parseProvider, listResultListener);
        }
    }

    /**
     * Publishes the names in list order, plus the index of the default entry. Example: [en,
     * zh(default), ja(default)] gives names [en, zh, ja] and index 2. A null list gives an empty
     * name list and index -1. Both values are written even when the helper is null.
     */
    public void initSubtitleList(List<SubtitleHelper.SubtitleInfo> list, SubtitleHelper.SubtitleParseProvider parseProvider) {
        if(null != mSubtitleHelper) {
            mSubtitleHelper.initSubtitleDownloadList(list, parseProvider);
        }
        int select_index = -1;
        List<String> nameList = new ArrayList<>();
        if(null != list) {
            for (int i = 0; i < list.size(); i++) {
                SubtitleHelper.SubtitleInfo info = list.get(i);
                nameList.add(info.languageName);
                // There is no break, so the last entry flagged default wins.
                if (info.isDefault) {
                    select_index = i;
                }
            }
        }
        getGroupValue().putObject("value_subtitle_name_list", nameList);
        getGroupValue().putInt("value_subtitle_select_index", select_index);
    }

    /**
     * Does nothing at all when the helper is null. An empty videoId skips the request but still
     * clears the published list and index.
     */
    public void initSubtitleListByVideoId(String videoId, SubtitleHelper.SubtitleParseProvider parseProvider,
                                          final SubtitleHelper.OnSubtitleListResultListener listResultListener) {
        if (null != mSubtitleHelper) {
            if(!TextUtils.isEmpty(videoId)) {
                mSubtitleHelper.initSubtitleListByVideoId(videoId, parseProvider, new SubtitleHelper.OnSubtitleListResultListener() {
                    @Override
                    public void onSubtitleListRequestStart() {
                        if(listResultListener!=null) {
                            listResultListener.onSubtitleListRequestStart();
                        }
                    }

                    @Override
                    public void onSubtitleListResult(List<SubtitleHelper.SubtitleInfo> list, DefaultJson defaultJson) {
                        if(listResultListener!=null) {
                            listResultListener.onSubtitleListResult(list, defaultJson);
                        }
                        int select_index = -1;
                        List<String> nameList = new ArrayList<>();
                        if(null != list) {
                            for (int i = 0; i < list.size(); i++) {
                                SubtitleHelper.SubtitleInfo info = list.get(i);
                                nameList.add(info.languageName);
                                if (info.isDefault) {
                                    select_index = i;
                                }
                            }
                        }
                        getGroupValue().putObject("value_subtitle_name_list", nameList);
                        getGroupValue().putInt("value_subtitle_select_index", select_index);
                    }

                    @Override
                    public void onSubtitleListError() {
                        if(listResultListener!=null) {
                            listResultListener.onSubtitleListError();
                        }
                    }
                });
            }
            // Reset the language list until the request delivers a result
            getGroupValue().putObject("value_subtitle_name_list", null);
            getGroupValue().putInt("value_subtitle_select_index", -1);
        }
    }

    /**
     * Passes any index to the helper unchanged, then publishes it only when it is inside the
     * download list. With 3 entries, index 1 publishes 1 and index 3 publishes -1. Its only caller
     * checks first that the list is non-empty.
     */
    private void changeSubtitleLanguage(int index) {
        if(null != mSubtitleHelper) {
            mSubtitleHelper.changeSubtitleLanguage(index);
            if (index < mSubtitleHelper.mSubtitleDownloadList.size() && index >= 0) {
                getGroupValue().putInt("value_subtitle_select_index", index);
            } else {
                getGroupValue().putInt("value_subtitle_select_index", -1);
            }
        }
    }

    /**
     * The TextViews looked up here are used by onVideoEvent and onCustomEvent, so those need this
     * to have run first. Registering the listener here lets visibility track
     * "value_ui_controller_has_subtitle" from bind onward.
     */
    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mStrockTv = (TextView) findViewById(R.id.ijk_layout_subtitle_cover_stroke_tv);
        if(mStrockTv.getPaint()!=null){
            mStrockTv.getPaint().setStrokeWidth(2);
            mStrockTv.getPaint().setStyle(Paint.Style.STROKE);
        }
        mContentTv = (TextView) findViewById(R.id.ijk_layout_subtitle_cover_content_tv);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    /**
     * The listener is unregistered before the helper is destroyed. hasSubtitle and the displayed
     * text are left as they were.
     */
    @Override
    public void onReceiverUnBind() {
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        if(null != mSubtitleHelper) {
            mSubtitleHelper.destory();
        }
        super.onReceiverUnBind();
    }

    @Override
    public void onGestureEvent(int what, Bundle extra) {

    }

    @Override
    public void onVideoEvent(int what, Bundle extra) {
        switch (what){
            // The position comes from "long_arg1", defaulting to 0. A null lookup result clears
            // both views instead of leaving stale text.
            case IPlayer.ACTION_PROGRESS_MEC:
                if(hasSubtitle && null != mSubtitleHelper) {
                    String title = mSubtitleHelper.getSubtitleContent(extra.getLong("long_arg1", 0L));
                    mStrockTv.setText(title==null?"":title);
                    mContentTv.setText(title==null?"":title);
                }
                break;
        }
    }

    @Override
    public void onUiReceiverEvent(int what, Bundle extra) {

    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    /**
     * Clears only the helper; the published list, the index and the text on screen are kept.
     */
    public void clear() {
        if(null != mSubtitleHelper) {
            mSubtitleHelper.clear();
        }
    }

    @Override
    public void onCustomEvent(int what, Bundle extra) {
        switch (what){
            // "int_arg1" equal to 1 selects the land dimensions; any other value, including a
            // missing one, selects por. Both TextViews get identical size and padding, so the
            // outline and plain copies stay the same size.
            case IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change:
                // 1 means landscape (full screen)
                boolean isFullScreen = extra.getInt("int_arg1", 0) == 1;
                mStrockTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_subtitle_txt_size : R.dimen.por_ijk_subtitle_txt_size));
                mStrockTv.setPadding(Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding));
                mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_subtitle_txt_size : R.dimen.por_ijk_subtitle_txt_size));
                mContentTv.setPadding(Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding),
                        Util.getDimensionPx(context, isFullScreen ? R.dimen.land_ijk_subtitle_padding : R.dimen.por_ijk_subtitle_padding));
                break;
        }
    }

    @Override
    public Bundle onPrivateEvent(int privateCode, Bundle extra) {
        switch (privateCode){
            case IjkVideoViewKey.PrivateEventKeyCode.Video_Subtitle_Choose:
                // Bundle.getInt without a default returns 0 when "int_arg1" is absent. The choice
                // is ignored while the helper's download list is empty. The event is passed to
                // super in every case.
                int index = extra.getInt("int_arg1");
                if(null != mSubtitleHelper && !CollectionsUtil.isListEmpty(mSubtitleHelper.mSubtitleDownloadList)) {
                    changeSubtitleLanguage(index);
                }
                break;
        }
        return super.onPrivateEvent(privateCode, extra);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_subtitle_cover,null);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // Full width and content height, pinned to the bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        return layoutParams;
    }

    @Override
    public int getCoverLevel() {
        return super.getCoverLevel();
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only this single key reaches onValueUpdate.
            return new String[]{
                    "value_ui_controller_has_subtitle",
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if(TextUtils.equals(key,"value_ui_controller_has_subtitle")){
                // The unboxing cast requires the value to be a non-null Boolean. VISIBLE or GONE
                // follows it directly.
                hasSubtitle = (boolean) value;
                setCoverVisibility(hasSubtitle? View.VISIBLE : View.GONE);
            }
        }
    };
}
