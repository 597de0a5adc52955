/*
 * Supplies a fixed three-page pager for a book course. Page 0 is the video list tied to the
 * caller's video view, page 1 is the classroom community and page 2 is course notes. All three
 * fragments are built once in the constructor and returned again each time a page is asked for.
 * The constructor also watches the activity's soft keyboard, so hiding the keyboard closes the
 * classroom page's comment input.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;

public class BookVideoViewPager extends FragmentPagerAdapter {

    private BookVideoFragment mFragment;
    private ClassroomCommunityFragment classroomFragment;
    private CourseNoteFragment courseNoteFragment;

    public BookVideoViewPager(AppCompatActivity fm, BookVideoView videoView, String mCourseId, String classId,
                              int courseCategory) {
        super(fm.getSupportFragmentManager());
        // Only the note fragment receives this bundle. Its courseType key carries courseCategory,
        // and noteType is always 1.
        Bundle b = new Bundle();
        b.putString("courseId", mCourseId);
        b.putInt("courseType", courseCategory);
        b.putInt("noteType", 1);
        mFragment = new BookVideoFragment();
        // The category is passed as text, so 2 becomes "2".
        classroomFragment = ClassroomCommunityFragment.newInstance(mCourseId, courseCategory + "", classId, "0", "", true);
        courseNoteFragment = new CourseNoteFragment();
        courseNoteFragment.setArguments(b);
        mFragment.setVideoView(videoView);
        SoftKeyBoardChangeListener.setListener(fm, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {

            }

            @Override
            public void keyBoardHide(int i) {
                if (classroomFragment != null)
                    classroomFragment.hideCommentInput();
            }
        });
    }

    /**
     * 控制操作向外层暴露子Fragment用于调用
     */
    public BookVideoFragment getFragment() {
        return mFragment;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return mFragment;
            case 1:
                return classroomFragment;
            case 2:
                return courseNoteFragment;
        }
        // This is reached only for a position outside 0 to 2. The pager does not ask for such a
        // position while getCount returns 3.
        throw new AssertionError("inaccessible");
    }

    @Override
    public int getCount() {
        return 3;
    }

}
