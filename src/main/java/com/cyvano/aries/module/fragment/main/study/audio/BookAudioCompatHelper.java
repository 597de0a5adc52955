/*
 * Starts book audio playback for one course and opens the audio circle screen. The constructor
 * points the shared PlayManager instance at the current user and a course-book expansion.
 * startBookAudioCircleActivity then either plays from the list PlayManager already holds, or first
 * fetches the chapter list, decodes it into songs and stores it there. Playback starts at the
 * index and time given through setIndexAndTime. When both are zero, the last saved progress is
 * fetched from the server instead. index and currentTime are shared by these paths, and the
 * progress response overwrites them.
 */
package com.cyvano.aries.module.fragment.main.study.audio;

import android.widget.Toast;

import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.mvp.AbstractStudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.audio.adapter.CourseBookSoundExpansion;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Description: 音讯适配
 */
public class BookAudioCompatHelper {

    /**
     * Built on the first chapter-list load and reused by later loads.
     */
    private StudyDetailsPresenter mPresenter;
    /**
     * Built on the first progress request and reused by later requests.
     */
    private CommonPresenter mCommonPresenter;

    /**
     * Position in PlayManager's total list to start from; 0 together with a currentTime of 0 means
     * no position was chosen.
     */
    private int index;
    /**
     * Start offset in milliseconds.
     */
    private int currentTime;

    private CourseList.RT.CourseRT courseRT;


    /**
     * Configures the shared PlayManager instance for the current user before any list or playback
     * call in this class uses it.
     */
    public BookAudioCompatHelper(CourseList.RT.CourseRT courseRT) {
        this.courseRT = courseRT;
        PlayManager.getInstance(GlobalContext.getAppContext()).setUid(UserManager.getInstance().getUid());
        PlayManager.getInstance(GlobalContext.getAppContext()).setTypeExpansion(new CourseBookSoundExpansion());
    }

    //此方法在startBookAudioCircleActivity方法前调用,否则跳转不会生效
    public BookAudioCompatHelper setIndexAndTime(int index, int time) {
        this.index = index;
        // Steps back three seconds and converts seconds to milliseconds, clamped at zero: a time
        // of 10 gives 7000, and a time of 2 gives 0.
        this.currentTime = Math.max(0, time - 3) * 1000;
        return this;
    }

    /**
     * If the course has no list yet, playback waits until the chapter list arrives; otherwise it
     * starts right away.
     */
    public void startBookAudioCircleActivity() {
        if (!ensureAudioList()) {
            autoPlayAudio();
        }
    }

    /**
     * Returns true when a server load was started, so the caller must not play yet.
     */
    private boolean ensureAudioList() {
        boolean isListEmpty = PlayManager.getInstance(GlobalContext.getAppContext()).isAudioListEmptyByCourseId(courseRT.courseId);
        if (isListEmpty) {
            loadDataFromServer();
        }
        return isListEmpty;
    }


    private void autoPlayAudio() {
        // Both values are also zero after setIndexAndTime(0, t) with t of 3 or less, so that call
        // also falls back to the server progress.
        if (currentTime == 0 && index == 0) {
            ensureLoadLatestProgressFromServer();
        } else {
            startPlayAudioWithIndexTime();
        }
    }

    private void startPlayAudioWithIndexTime() {
        // Returns early while something is already playing, so the current track is not replaced.
        if (PlayManager.getInstance(GlobalContext.getAppContext()).isPlaying()) {
            return;
        }
        if (CollectionsUtil.isListEmpty(PlayManager.getInstance(GlobalContext.getAppContext()).getTotalList())) {
            return;
        }

        PlayManager.getInstance(GlobalContext.getAppContext()).setCurrentTime(currentTime);

        // The offset is saved under the audio id of the song at index, which is the same song
        // dispatched on the next line.
        AudioSPUtils.saveAudioProgress(PlayManager.getInstance(GlobalContext.getAppContext()).getTotalList().get(index).getAudioId(), currentTime);
        PlayManager.getInstance(GlobalContext.getAppContext()).dispatch(PlayManager.getInstance(GlobalContext.getAppContext()).getTotalList().get(index), null);
        //跳入音讯圈
        PlayManager.getInstance(GlobalContext.getAppContext()).getTypeExpansion().onJumpAudioCircleActivity(GlobalContext.getAppContext());

    }

    private void loadDataFromServer() {
        if(mPresenter==null){
            mPresenter=new StudyDetailsPresenter(new AbstractStudyDetailsContract() {

                @Override
                public void onChapterList(BaseEntity<ChapterInfo> baseEntity, String message) {
                    // Only a SUCCESS status with a body fills the list and goes on to playback. A
                    // TOAST status shows the server message, and any other result ends the flow
                    // without feedback.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        fillAudioList2PlayManager(baseEntity.getRt().getCourses());
                    } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(GlobalContext.getAppContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }


            });
        }
        // The result arrives through onChapterList above, not as a return value.
        mPresenter.getChapterList(UserManager.getInstance().getUid(), courseRT.courseId);
    }

    /**
     * 数据不够详细,重新从服务器获取
     */
    private void ensureLoadLatestProgressFromServer() {
if(mCommonPresenter==null){
    mCommonPresenter=new CommonPresenter(new AbstractCommonTract(){
        @Override
        public void onCourseProgress(BaseEntity<ProgressResult> baseEntity, String message, int bookStatus, String bookId, String bookType) {
            if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                //设置最新学习进度
                ProgressBean bean = baseEntity.getRt().getLastProgressBean();
                if (bean != null) {
                    // The play time is scaled by 1000 like the offset in setIndexAndTime, but
                    // without the three-second step back.
                    currentTime = DataUtil.parsePlayTime(bean.getPlayTimes()) * 1000;
                    List<Song> totalList=PlayManager.getInstance(GlobalContext.getAppContext()).getTotalList();
                    // Picks the first song whose audio id equals the progress bean's audio id or
                    // video id. With no match, index keeps its value, which is 0 on this path, so
                    // the first song plays.
                    for(int i=0;i<totalList.size();i++){
                        Song song=totalList.get(i);
                        if (song.getAudioId().equals(bean.getAudioId())||song.getAudioId().equals(bean.getVideoId())){
                            index=i;
                            break;
                        }
                    }

                }
                //跳转
                startPlayAudioWithIndexTime();
            } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                ToastUtils.show(GlobalContext.getAppContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT);
            }
        }

    });
}

            // onCourseProgress handles the response. A SUCCESS without a progress bean still
            // starts playback at the current index and time.
            mCommonPresenter.getCourseProgress(UserManager.getInstance().getUid(), courseRT.courseId, 0, courseRT.classId, courseRT.recruitId, "0");

    }

    /**
     * An empty course list leaves PlayManager unchanged and starts nothing.
     */
    private void fillAudioList2PlayManager(List<ChapterInfo.CoursesBean> mOriginCoursesList) {
        if (!CollectionsUtil.isListEmpty(mOriginCoursesList)) {
            LogCatUtil.ELog("decode", "解密开始：" + System.currentTimeMillis());
            List<ChapterInfo.CoursesBean> decodeList = decodeList(mOriginCoursesList);
            LogCatUtil.ELog("decode", "解密结束：" + System.currentTimeMillis());
            final List<Song> songsList = new ArrayList<>();
            for (int i = 0; i < decodeList.size(); i++) {
                songsList.add(decodeList.get(i).convert2Song());
            }

            // The old player state is reset before both lists are replaced, and autoPlayAudio then
            // runs again now that the list is filled.
            PlayManager.getInstance(GlobalContext.getAppContext()).reset();
            PlayManager.getInstance(GlobalContext.getAppContext()).setTotalList(songsList);
            PlayManager.getInstance(GlobalContext.getAppContext()).setmListCourseBean(decodeList);
            autoPlayAudio();
        }
    }

    /**
     * Keeps only courses whose video info decodes to a non-empty list, so the song list, and the
     * range of index, can be shorter than the server list.
     */
    private List<ChapterInfo.CoursesBean> decodeList(List<ChapterInfo.CoursesBean> mOriginCoursesList) {
        List<ChapterInfo.CoursesBean> newList = new ArrayList<>();
        for (int index = 0; index < mOriginCoursesList.size(); index++) {
            ChapterInfo.CoursesBean coursesBean = mOriginCoursesList.get(index);
            List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoBeanList = coursesBean.getVideoInfoList();
            if (!CollectionsUtil.isListEmpty(videoInfoBeanList)) {
                List<ChapterInfo.CoursesBean.VideoInfoBean> decodeVideoInfoList = DecodeUtil.decodeUrl(videoInfoBeanList);
                if (!CollectionsUtil.isListEmpty(decodeVideoInfoList)) {
                    coursesBean.setVideoInfoList(decodeVideoInfoList);
                    coursesBean.setCanPlay(true);
                    newList.add(coursesBean);
                    coursesBean.setClassId(courseRT.classId);
                    coursesBean.setRecruitId(courseRT.recruitId);
                    // Both positions record the index in the server list, not in the filtered
                    // list. For example, if course 0 is dropped, course 1 becomes newList entry 0
                    // but keeps position 1.
                    coursesBean.setListPosition(index);
                    coursesBean.setVideoPosition(index);
                }
            }
        }
        return newList;
    }
}
