/*
 * Groups one company study record with its optional progress, user image strings and leader list
 * for a class. Only companyStudy is set by the constructor; the other three fields stay null until
 * their setters run, so readers must check them.
 */
package com.cyvano.aries.module.classes.bean;

import com.cyvano.aries.module.classes.bean.CompanyStudyInfo.CompanyStudy;
import com.cyvano.aries.module.classes.bean.CourseLeader.UserInfos;
import com.cyvano.aries.module.classes.bean.ProgressInfo.Progress;

import java.util.ArrayList;

public class ClassCompanyInfo {


    private CompanyStudy companyStudy;

    private Progress progress;

    private ArrayList<String> userImages;

    /**
     * Leaders reuse CourseLeader.UserInfos, whose type separates counsellors (1) from monitors
     * (2).
     */
    private ArrayList<UserInfos> leadUserInfo;


    public ClassCompanyInfo(CompanyStudy companyStudy) {
        this.companyStudy = companyStudy;
    }

    public CompanyStudy getCompanyStudy() {
        return companyStudy;
    }

    public void setCompanyStudy(CompanyStudy companyStudy) {
        this.companyStudy = companyStudy;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public ArrayList<String> getUserImages() {
        return userImages;
    }

    public void setUserImages(ArrayList<String> userImages) {
        this.userImages = userImages;
    }

    public ArrayList<UserInfos> getLeadUserInfo() {
        return leadUserInfo;
    }

    public void setLeadUserInfo(ArrayList<UserInfos> leadUserInfo) {
        this.leadUserInfo = leadUserInfo;
    }
}
