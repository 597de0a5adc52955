/*
 * Reads course details from the launching intent, passes them to the chapter list fragment, and
 * titles the screen with the course name when one is given.
 */
package com.cyvano.aries.module.download.video.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cyvano.aries.module.download.video.fragment.ChapterDownloadFragment;

/**
 * 远程直播以及自建课的下载列表界面，共用类
 */
public class ChapterDownloadActivity extends DownloadActivity<ChapterDownloadFragment> {

    private boolean isTeam;
    private String courseOrRecruitId, courseId, courseName;
    private int type;
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // Extras are read before super.onCreate so the fields hold their values before
        // getDownloadFragment passes them on; missing extras leave isTeam false, type -1 and the
        // strings null.
        Intent intent = getIntent();
        if (null != intent) {
            isTeam = intent.getBooleanExtra("isTeam", false);
            type = intent.getIntExtra("type", -1);
            courseOrRecruitId = intent.getStringExtra("courseOrRecruitId");
            courseName = intent.getStringExtra("courseName");
            courseId = intent.getStringExtra("courseId");
        }
        super.onCreate(saveInstanceState);
        // Set after super.onCreate so it replaces the default download title; a null name keeps
        // that default.
        if (null != courseName) {
            tvTitle.setText(courseName);
        }
    }

    @Override
    public ChapterDownloadFragment getDownloadFragment() {
        return ChapterDownloadFragment.newInstance(isTeam, courseOrRecruitId, courseId, type);
    }
}
