/*
 * Keeps a vertical column of teacher video views, one per teacher id, built from the info map
 * given to bindTeacherInfoMap, which must be bound before any insert, remove or setup call. When
 * the group is empty it shows one placeholder view for the first teacher in that map. The first
 * real insert re-sorts the children into the map's key order and drops the placeholder. Each
 * child's Boolean tag marks whether it is a placeholder, and teacherViewMap tracks the added views
 * by id.
 */
package com.dordenex.tcc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.common.bean.CommonUserInfoBean;
import com.tencent.trtc.TRTCCloud;
import com.dordenex.applib.util.ConvertUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class CcTeacherViewGroup extends LinearLayout {

    /**
     * Views added to the group, keyed by teacher id; removeTeacherView and reSortTeacherViews
     * remove an entry together with its view.
     */
    private final LinkedHashMap<Integer, CloudClassTeacherVideoView> teacherViewMap = new LinkedHashMap<>();
    private TRTCCloud mRtcEngine;
    /**
     * Its iteration order decides which teacher gets the placeholder and the on-screen order after
     * a re-sort.
     */
    private LinkedHashMap<Integer, CommonUserInfoBean> teacherMap;

    public CcTeacherViewGroup(Context context) {
        this(context, null);
    }

    public CcTeacherViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CcTeacherViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CcTeacherViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
    }

    public void bindTeacherInfoMap(LinkedHashMap<Integer, CommonUserInfoBean> teacherMap) {
        this.teacherMap = teacherMap;
    }

    /**
     * Runs only when the group has no children. teacherMap must be bound and non-empty, because
     * iterator.next() throws NoSuchElementException on an empty map.
     */
    public void initTeacherStateFirst() {
        if (getChildCount() > 0) {
            return;
        }
        Iterator<CommonUserInfoBean> iterator = teacherMap.values().iterator();
        CommonUserInfoBean next = iterator.next();
        insertTeacherInner(next.id, true);
    }


    /**
     * Ids not in teacherMap are ignored. An id that already has a view, such as the placeholder,
     * is only turned into a real view by resetting its tag. A re-sort runs only if children
     * existed before, because a first view needs no ordering. Example: keys [A, B, C] with
     * placeholder A shown; inserting C appends C, then the re-sort drops A and leaves C at index
     * 0.
     */
    public void insertTeacherView(int uuid) {
        if (notTeacher(uuid)) {
            return;
        }
        if (ensureTeacherShown(uuid)) {
            clearPlaceholderTag(uuid);
            return;
        }
        int childCount = getChildCount();
        insertTeacherInner(uuid, false);
        if (childCount != 0) {
            reSortTeacherViews();
        }
    }

    /**
     * A false tag makes reSortTeacherViews keep this view instead of dropping it as a placeholder.
     */
    private void clearPlaceholderTag(int uuid) {
        Boolean boo = false;
        CloudClassTeacherVideoView teacherView = teacherViewMap.get(uuid);
        teacherView.setTag(boo);
    }

    /**
     * Removing the last child brings back a placeholder, so the group does not stay empty while
     * teacherMap has entries.
     */
    public void removeTeacherView(int uuid) {
        if (!ensureTeacherShown(uuid)) {
            return;
        }
        removeView(getTeacherView(uuid));
        teacherViewMap.remove(uuid);

        if (getChildCount() == 0) {
            initTeacherStateFirst();
        }
    }


    private boolean notTeacher(int uuid) {
        return !teacherMap.containsKey(uuid);
    }

    private boolean ensureTeacherShown(int uuid) {
        return teacherViewMap.containsKey(uuid);
    }

    public CloudClassTeacherVideoView getTeacherView(int uuid) {
        return teacherViewMap.get(uuid);
    }


    /**
     * The view is keyed by bean.id and appended with full width, wrapped height and a 4dp bottom
     * margin, and reSortTeacherViews sets its position. The Boolean tag must be set, since
     * reSortTeacherViews casts it to boolean.
     */
    private void insertTeacherInner(int uuid, boolean isPlaceholderView) {
        CommonUserInfoBean bean = teacherMap.get(uuid);
        CloudClassTeacherVideoView teacherVideoView = new CloudClassTeacherVideoView(getContext());
        teacherVideoView.setTeacherInfo(bean.id, bean.name, bean.avatar);
        teacherVideoView.setRtcEngine(mRtcEngine);
        teacherVideoView.setTag(isPlaceholderView);
        teacherViewMap.put(bean.id, teacherVideoView);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = ConvertUtils.dp2px(4);
        addView(teacherVideoView, layoutParams);
    }

    private void reSortTeacherViews() {
        // Children are detached without being destroyed, then reattached in teacherMap key order
        // whatever order they arrived in.
        detachAllViewsFromParent();
        int index = 0;
        for (int uuid : teacherMap.keySet()) {
            CloudClassTeacherVideoView teacherView = getTeacherView(uuid);
            if (teacherView != null) {
                if ((boolean) teacherView.getTag()) {
                    // placeholder views are dropped once real teacher views exist
                    removeDetachedView(teacherView, false);
                    teacherViewMap.remove(uuid);
                } else {
                    attachViewToParent(teacherView, index, teacherView.getLayoutParams());
                    index++;
                }
            }
        }
    }

    /**
     * Views created later get the engine in insertTeacherInner, so this can be called before or
     * after views exist.
     */
    public void setRtcEngine(TRTCCloud mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
        for (CloudClassTeacherVideoView view : teacherViewMap.values()) {
            view.setRtcEngine(mRtcEngine);
        }
    }

    /**
     * With no view yet, a real view is created for a known teacher and the call recurses once,
     * finding the new view. The insert re-sorts the group and drops any placeholder.
     */
    public void setupTeacherVideo(int teacherUid, boolean isVideoPublished) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            teacherView.setupTeacherVideo(teacherUid, isVideoPublished);
        } else {
            if (notTeacher(teacherUid)) {
                return;
            }
            insertTeacherView(teacherUid);
            setupTeacherVideo(teacherUid, isVideoPublished);
        }
    }

    /**
     * Same create-on-demand path as setupTeacherVideo, for audio.
     */
    public void setupTeacherAudio(int teacherUid, boolean isAudioPublished) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            teacherView.setupTeacherAudio(teacherUid, isAudioPublished);
        } else {
            if (notTeacher(teacherUid)) {
                return;
            }
            insertTeacherView(teacherUid);
            setupTeacherAudio(teacherUid, isAudioPublished);
        }
    }

    /**
     * Does nothing when the teacher has no view; unlike the setup calls, it never creates one.
     */
    public void setTeacherVideoPublished(int teacherUid, boolean isVideoPublished) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            teacherView.setTeacherVideoPublished(isVideoPublished);
        }
    }

    public void switchTeacherVideoUi(int teacherUid, boolean isVideoPublished) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            teacherView.switchTeacherVideoUi(teacherUid, isVideoPublished);
        }
    }

    /**
     * Returns false when the teacher has no view in the group.
     */
    public boolean isTeacherVideoPublished(int teacherUid) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            return teacherView.isTeacherVideoPublished();
        }
        return false;
    }

    public boolean isTeacherAudioPublished(int teacherUid) {
        CloudClassTeacherVideoView teacherView = getTeacherView(teacherUid);
        if (teacherView != null) {
            return teacherView.isTeacherAudioPublished();
        }
        return false;
    }
}
