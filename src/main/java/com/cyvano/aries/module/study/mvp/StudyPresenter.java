/*
 * Bridges a study screen to its data source: every request method hands the model an anonymous
 * AbstractStudyContract that overrides the one callback matching that request and passes the
 * result and error string on to the view. The view reference is the only state these callbacks
 * share, and each callback reads it when the result arrives, not when the request starts. After
 * destroy() clears it, late results are dropped instead of reaching a torn-down view. cancel()
 * calls the model's destroy() but keeps the view attached.
 */
package com.cyvano.aries.module.study.mvp;

import com.aries.common.bean.AddCourseSuccess;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.bean.CourseIdBean;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.CourseListBean;
import com.aries.common.bean.VedioListBean;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Implements the presenter side of StudyContract; one instance serves the one view fixed at
 * construction.
 */
public class StudyPresenter implements StudyContract.IPresenter {
    /**
     * Taken from StudyModel.getInstance() rather than created here, so the presenter holds no
     * model state of its own.
     */
    private StudyContract.IModel model;
    /**
     * view
     */
    private StudyContract.IView mView;

    /**
     * A null view does not crash here, because every callback checks mView first, but all results
     * are then discarded.
     */
    public StudyPresenter(StudyContract.IView view) {
        mView = view;
        model = StudyModel.getInstance();
    }

    @Override
    public void getCoachList(String pageIndex, String pageSize) {
        // Page index and size are handed to the model as strings; this method does not convert or
        // check them.
        model.getCoachList(pageIndex, pageSize, new AbstractStudyContract() {
            @Override
            public void onQueryKnowledgeCoachList(BaseEntity<KnowledgeCoachBean> data, String error) {
                // Guards against a result that arrives after destroy() has set mView to null.
                if (mView != null) {
                    mView.onQueryKnowledgeCoachList(data,error);
                }
            }
        });
    }

    @Override
    public void getDailySentenceAndDiscoveryInfo() {
        // Unlike the other requests, this result comes as a plain Object with no error string, so
        // the view has to work out its type.
        model.getDailySentenceAndDiscoveryInfo(new AbstractStudyContract(){
            @Override
            public void onDailySentenceAndInfo(Object data) {
                if (mView != null) {
                    mView.onDailySentenceAndInfo(data);
                }
            }
        });
    }

    @Override
    public void requestBanner(String type) {
        model.requestBanner(type, new AbstractStudyContract() {
            @Override
            public void onRequestBanner(BaseEntity<BannerBean> status, String s) {
                if (mView != null) {
                    mView.onRequestBanner(status, s);
                }
            }
        });
    }

    @Override
    public void requestBanner(String type, BaseRecommdBean recommdBean) {
        // Makes the same banner request as the one-argument overload. The anonymous callback
        // captures recommdBean, so the view gets back the very object this request was made for,
        // alongside the banner result.
        model.requestBanner(type, new AbstractStudyContract() {
            @Override
            public void onRequestBanner(BaseEntity<BannerBean> status, String s) {
                if (mView != null) {
                    mView.onRequestBanner(status,recommdBean, s);
                }
            }
        });
    }

    @Override
    public void getCommonArticle(String type, String sourceId, String lastId) {
        model.getCommonArticle(type, sourceId, lastId, new AbstractStudyContract() {
            @Override
            public void onCommonArticle(BaseEntity<CommonArticleBean> s, String error) {
                if (mView != null) {
                    mView.onCommonArticle(s, error);
                }
            }
        });
    }

    @Override
    public void getCourseList(String teacherId, String type, String flagId) {
        model.getCourseList(teacherId, type, flagId, new AbstractStudyContract() {
            @Override
            public void onGetCourseList(BaseEntity<CourseListBean> list, String error) {
                if (mView != null) {
                    mView.onGetCourseList(list, error);
                }
            }
        });
    }

    @Override
    public void getCourseFlagList() {
        model.getCourseFlagList(new AbstractStudyContract() {
            @Override
            public void onGetFlagCourseList(BaseEntity<CourseFlagListBean> list, String error) {
                if (mView != null) {
                    mView.onGetFlagCourseList(list, error);
                }
            }
        });
    }

    @Override
    public void getCourseInfo(String courseId) {
        model.getCourseInfo(courseId, new AbstractStudyContract() {
            @Override
            public void onGetCourseInfo(BaseEntity<CourseInfoBean> baseEntity, String s) {
                if (mView != null) {
                    mView.onGetCourseInfo(baseEntity, s);
                }
            }
        });
    }

    @Override
    public void getCompanyCourseInfo(String courseId) {
        model.getCompanyCourseInfo(courseId, new AbstractStudyContract() {
            @Override
            public void onGetCompanyCourseInfo(BaseEntity<CourseInfoBean> data, String error) {
                // Runs the base handler in AbstractStudyContract before telling the view; the
                // company user-course list and V2 add callbacks use the same order.
                super.onGetCompanyCourseInfo(data, error);
                if (mView != null) {
                    mView.onGetCompanyCourseInfo(data, error);
                }
            }
        });
    }

    @Override
    public void getUserCourseList(String userId) {
        model.getUserCourseList(userId, new AbstractStudyContract() {
            @Override
            public void onGetUserCourseList(BaseEntity<CourseIdBean> baseEntity, String s) {
                if (mView != null) {
                    mView.onGetUserCourseList(baseEntity, s);
                }
            }
        });
    }

    @Override
    public void getCompanyUserCourseList(String userId) {
        model.getCompanyUserCourseList(userId, new AbstractStudyContract() {
            @Override
            public void onGetCompanyUserCourseList(BaseEntity<CourseIdBean> data, String error) {
                super.onGetCompanyUserCourseList(data, error);
                if (mView != null) {
                    mView.onGetCompanyUserCourseList(data, error);
                }
            }
        });
    }

    @Override
    public void getVedioList(String videoIds) {
        model.getVedioList(videoIds, new AbstractStudyContract() {
            @Override
            public void onGetVedioList(BaseEntity<VedioListBean> baseEntity, String s) {
                if (mView != null) {
                    mView.onGetVedioList(baseEntity, s);
                }
            }
        });
    }

    @Override
    public void addCourseStudy(String userId, String courseId) {
        // The presenter's addCourseStudy maps onto the model's onAddCourseStudy. The V2 and
        // company variants below pair up the same way, each with its own callback, so each result
        // goes only to its matching view method.
        model.onAddCourseStudy(userId,courseId, new AbstractStudyContract() {
            @Override
            public void onAddCourseStudy(BaseEntity<AddCourseSuccess> data, String error) {
                if (mView != null) {
                    mView.onAddCourseStudy(data,error);
                }
            }
        });
    }

    @Override
    public void addCourseStudyV2(String userId, String courseId) {
        model.onAddCourseStudyV2(userId,courseId, new AbstractStudyContract() {
            @Override
            public void onAddCourseStudyV2(BaseEntity<AddCourseSuccess> data, String error) {
                super.onAddCourseStudyV2(data, error);
                if (mView != null) {
                    mView.onAddCourseStudyV2(data, error);
                }
            }
        });
    }

    @Override
    public void addCompanyCourseStudy(String userId, String courseId) {
        model.onAddCompanyCourseStudy(userId,courseId, new AbstractStudyContract() {
            @Override
            public void onAddCompanyCourseStudy(BaseEntity<AddCourseSuccess> data, String error) {
                if (mView != null) {
                    mView.onAddCompanyCourseStudy(data,error);
                }
            }
        });
    }

    @Override
    public void queryByCourseByNames() {
        // Takes no arguments, so any query parameters are chosen inside the model.
        model.queryByCourseByNames(new AbstractStudyContract() {
            @Override
            public void onQueryByCourseByNames(BaseEntity<GongshengBean> data, String error) {
                if (mView != null) {
                    mView.onQueryByCourseByNames(data,error);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The model is told to destroy before the view is cleared. Results delivered after this
        // find mView null and are ignored.
        model.destroy();
        mView = null;
    }

    /**
     * Calls only the model's destroy() and leaves mView set, so a result that still arrives is
     * passed on to the view.
     */
    public void cancel() {
        model.destroy();
    }
}
