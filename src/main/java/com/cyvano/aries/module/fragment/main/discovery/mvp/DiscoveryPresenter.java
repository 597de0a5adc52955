/*
 * Relays requests from the discovery view to a DiscoveryModel and sends each result back to the
 * view. Every public method builds an anonymous listener and hands it, with the request arguments,
 * to the model. That listener later calls the one matching view method with whatever the model
 * reports. The only state shared across calls is mView: each listener reads it when the result
 * comes in, not when the request was made, and skips the view if it is null. The search requests
 * all use one four-callback listener type, and each method wires up exactly one of those
 * callbacks.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.bean.CourseSearchListBean;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.cyvano.aries.module.common.bean.CommonResult;
import com.cyvano.aries.module.fragment.main.discovery.bean.IAddBannerClickNumberListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IAddVideoReadTimeListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IChenSuperVideoInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryArticleCommentListListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryBannerInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryCompanyInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryCourseListListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyBoutiqueListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyBoutiqueRaiseCountListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyIsDelListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailySentenceAndInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDeleteCommetnListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryPublicCommentListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryRaiseArticleCommentListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IGetReadTimeListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IListDailyBannerDataListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IRaiseDailyArticleListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IReadTimesListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISearchCourseListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISearchResultListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISharedTimesListener;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Holds no data beyond the view and model references, so every result goes straight through to the
 * view with no caching or transformation here.
 */
public class DiscoveryPresenter implements DiscoveryConstract.IPresenter {

    /**
     * Public and mutable, so code outside this class can also replace or null it; each listener
     * sees whatever value it holds at the moment the listener fires.
     */
    public DiscoveryConstract.IView mView;
    /**
     * Created once in the constructor and never reassigned, so every request from this presenter
     * goes through the same model instance.
     */
    private DiscoveryConstract.IModel model;

    /**
     * Nothing here rejects a null view; with one, every listener would skip its callback and all
     * results would be discarded.
     */
    public DiscoveryPresenter(DiscoveryConstract.IView view) {
        mView = view;
        model = new DiscoveryModel();
    }

    @Override
    public void raiseDailyArticle(String uid, String type, String dailySplendId) {
        // The arguments uid, type and dailySplendId go to the model unchanged, and the answer
        // comes back as a plain Object that is forwarded without inspection or casting.
        model.raiseDailyArticle(new IRaiseDailyArticleListener() {
            @Override
            public void onDiscoveryRaiseDailyArticle(Object object) {
                // Guards against a result arriving after clear(); without the check the callback
                // would throw a NullPointerException once the view is detached.
                if (mView != null){
                    mView.onDiscoveryRaiseDailyArticle(object);
                }
            }
        }, uid, type, dailySplendId);
    }

    @Override
    public void discoveryPublicComment(String commentTargetId, String createPerson, String commentcontent) {
        model.discoveryPublicComment(new IDiscoveryPublicCommentListener() {
            @Override
            public void onDiscoveryPublicComment(Object object) {
                if (mView != null){
                    mView.onDiscoveryPublicComment(object);
                }
            }
        }, commentTargetId, createPerson, commentcontent);
    }

    @Override
    public void discoveryCourseList(String pageNum) {
        // pageNum travels as a String, so any paging arithmetic happens in the view or model, not
        // here.
        model.discoveryCourseList(new IDiscoveryCourseListListener() {
            @Override
            public void onDiscoveryDiscoveryCourseList(Object object) {
                if (mView != null) {
                    mView.onDiscoveryDiscoveryCourseList(object);
                }
            }
        }, pageNum);
    }

    @Override
    public void discoveryDailyBoutique(String timestamp, String lastId) {
        // timestamp and lastId are forwarded as given; this class keeps no record of the last item
        // seen, so the caller supplies them for every page.
        model.discoveryDailyBoutique(new IDiscoveryDailyBoutiqueListener() {
            @Override
            public void onDiscoveryDailyBoutique(Object object) {
                if (mView != null){
                    mView.onDiscoveryDailyBoutique(object);
                }
            }
        }, timestamp, lastId);
    }

    @Override
    public void discoveryDailyBoutiqueRaiseCount(String uid, String dailySplendId) {
        model.discoveryDailyBoutiqueRaiseCount(new IDiscoveryDailyBoutiqueRaiseCountListener() {
            @Override
            public void onDiscoveryDailyBoutiqueRaiseCount(Object object) {
                if (mView != null){
                    mView.onDiscoveryDailyBoutiqueRaiseCount(object);
                }
            }
        }, uid, dailySplendId);
    }

    @Override
    public void getArticleCommentList(String uid, String dailySplendId, String replyId, String size) {
        // size is a String like the ids; no validation or default value is applied before it
        // reaches the model.
        model.getArticleCommentList(new IDiscoveryArticleCommentListListener() {
            @Override
            public void onDiscoveryArticleCommentList(Object object) {
                if (mView != null){
                    mView.onDiscoveryArticleCommentList(object);
                }
            }
        }, uid, dailySplendId, replyId, size);
    }

    @Override
    public void raiseArticleComment(String uid, final int position, String type, String commentId) {
        model.raiseArticleComment(new IDiscoveryRaiseArticleCommentListener() {
            @Override
            public void onDiscoveryRaiseArticleComment(Object object) {
                if (mView != null){
                    // Returning the captured position lets the view update the right row. For
                    // example, a like on the comment at position 4 comes back as
                    // onDiscoveryRaiseArticleComment(4, result), even if other requests finished
                    // in between.
                    mView.onDiscoveryRaiseArticleComment(position, object);
                }
            }
        }, uid, type, commentId);
    }

    @Override
    public void discoveryHomeEnterpraise(String companyId) {
        model.discoveryHomeEnterpraise(new IDiscoveryCompanyInfoListener() {
            @Override
            public void onDiscoveryCompanyInfo(Object object) {
                if (mView != null){
                    mView.onDiscoveryCompanyInfo(object);
                }
            }
        }, companyId);
    }

    @Override
    public void getDailySentenceAndDiscoveryInfo() {
        // The listener is the model call's only argument; no ids or paging values are involved.
        model.getDailySentenceAndDiscoveryInfo(new IDiscoveryDailySentenceAndInfoListener() {
            @Override
            public void onDailySentenceAndInfo(Object object) {
                if(mView != null) {
                    mView.onDailySentenceAndInfo(object);
                }
            }
        });
    }

    @Override
    public void addReadTimes(final int position, String dailyPushId) {
        // As in raiseArticleComment, position stays in the presenter and comes back with the
        // result; only dailyPushId reaches the model.
        model.addReadTimes(new IReadTimesListener() {
            @Override
            public void onReadTimes(Object object) {
                if(mView != null) {
                    mView.onReadTimes(position, object);
                }
            }
        },dailyPushId);
    }

    @Override
    public void addSharedTimes(String dailyPushId) {
        model.addSharedTimes(new ISharedTimesListener() {
            @Override
            public void onSharedTimes(Object object) {
                if(mView != null) {
                    mView.onSharedTimes(object);
                }
            }
        },dailyPushId);
    }

    @Override
    public void deleteComment(final int position, String uid, String dailyShowId, String commentId) {
        // position stays local; uid, dailyShowId and commentId go to the model in that order,
        // after the listener.
        model.deleteComment(new IDiscoveryDeleteCommetnListener() {
            @Override
            public void onDiscoverDeleteComment(Object object) {
                if(mView != null) {
                    mView.onDiscoverDeleteComment(position, object);
                }
            }
        }, uid, dailyShowId, commentId);
    }

    @Override
    public void getListDiscoveryBannerInfo() {
        model.getListDiscoveryBannerInfo(new IDiscoveryBannerInfoListener() {
            @Override
            public void onDiscoveryBannerInfo(Object object) {
                if(mView != null) {
                    mView.onDiscoveryBannerInfo(object);
                }
            }
        });
    }

    @Override
    public void listDailyBannerData() {
        model.listDailyBannerData(new IListDailyBannerDataListener() {
            @Override
            public void onListDailyBannerData(Object object) {
                if(mView != null) {
                    mView.onListDailyBannerData(object);
                }
            }
        });
    }

    @Override
    public void addBannerClickNumber(String id) {
        model.addBannerClickNumber(new IAddBannerClickNumberListener() {
            @Override
            public void onAddBannerClickNumber(Object object) {
                if(mView != null) {
                    mView.onAddBannerClickNumber(object);
                }
            }
        },id);
    }

    @Override
    public void getReadTimes(String dailyPushId) {
        model.getReadTimes(new IGetReadTimeListener() {
            @Override
            public void onGetReadTime(Object object) {
                if(mView != null) {
                    mView.onGetReadTime(object);
                }
            }
        },dailyPushId);
    }

    @Override
    public void discoveryDailyIsDel(String dailyId) {
        // Unlike the Object-based callbacks above, this listener receives a typed
        // BaseEntity<CommonResult> plus a message string, and passes both on unchanged.
        model.discoveryDailyIsDel(new IDiscoveryDailyIsDelListener() {
            @Override
            public void onDiscoveryDailyIsDel(BaseEntity<CommonResult> baseEntity, String msg) {
                if(mView != null) {
                    mView.onDiscoveryDailyIsDel(baseEntity,msg);
                }
            }
        },dailyId);
    }

    @Override
    public void searchByWord(int pageNum, int pageSize, String keyWords) {
        // pageNum and pageSize are ints here, unlike the String page number of
        // discoveryCourseList; the result arrives as BaseEntity<CourseSearchListBean> with a
        // message.
        model.searchByWord(new ISearchCourseListener() {
            @Override
            public void onSearchCourse(BaseEntity<CourseSearchListBean> baseEntity, String msg) {
                if(mView != null) {
                    mView.onSearchByWord(baseEntity,msg);
                }
            }
        }, pageNum,pageSize,keyWords);
    }

    @Override
    public void newSearchBykeyword(String uid, String keyword,int searchType) {
        // ISearchResultListener declares four callbacks, and this instance forwards only
        // onSearchResult. If the model reported through any other callback for this request, the
        // view would receive nothing.
        ISearchResultListener listener = new ISearchResultListener() {
            @Override
            public void onSearchResult(BaseEntity<SearchResultListData> baseEntity, String msg) {
                if(mView != null) {
                    mView.onNewSearchByWord(baseEntity,msg);
                }
            }

            // Empty here; this callback and the two below are the active ones in the other search
            // methods further down.
            @Override
            public void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {

            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {

            }
        };
        // searchType is forwarded as an int without checks, and the view gets onNewSearchByWord
        // whatever the type.
        model.newSearchBykeyword(listener,uid,keyword ,searchType);
    }

    @Override
    public void searchCourseBykeyword(String uid, String keyWords) {
        // Same listener type, but only onSearchCourseResult is live here, and it feeds the view's
        // onSearchCourseByWord.
        ISearchResultListener listener = new ISearchResultListener() {
            @Override
            public void onSearchResult(BaseEntity<SearchResultListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {
                if(mView != null) {
                    mView.onSearchCourseByWord(baseEntity,msg);
                }
            }

            @Override
            public void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {

            }


        };
        model.searchCourseBykeyword(listener,uid, keyWords);
    }

    @Override
    public void newSearchCourseHomeBykeyword(String uid, String keyWords) {
        // Only onSearchHomeCourseResult forwards in this instance, and it goes to
        // onNewCourseHomeSearchByWord.
        ISearchResultListener listener = new ISearchResultListener() {
            @Override
            public void onSearchResult(BaseEntity<SearchResultListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {

            }

            @Override
            public void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {
                if(mView != null) {
                    mView.onNewCourseHomeSearchByWord(baseEntity,msg);
                }
            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {

            }
        };
        model.newSearchCourseHomeBykeyword(listener, uid,keyWords);
    }

    @Override
    public void getSearchKeywordList(String uid,int searchType) {
        // Only onSearchKeywordList forwards here; the other three callbacks do nothing.
        ISearchResultListener listener = new ISearchResultListener() {
            @Override
            public void onSearchResult(BaseEntity<SearchResultListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {

            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {

                // getSearchCourseHomeKeywordList uses this same view callback, so the view gets
                // both keyword lists through onSearchKeywordList with no marker of which request
                // produced them.
                if(mView != null) {
                    mView.onSearchKeywordList(baseEntity,msg);
                }
            }

            @Override
            public void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {

            }

        };
        model.getSearchKeywordList(listener,uid,searchType);
    }

    @Override
    public void getSearchCourseHomeKeywordList(String uid) {
        // Mirrors getSearchKeywordList but takes no searchType; only uid is sent to the model.
        ISearchResultListener listener = new ISearchResultListener() {
            @Override
            public void onSearchResult(BaseEntity<SearchResultListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {

            }

            @Override
            public void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {

            }

            @Override
            public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {
                if(mView != null) {
                    mView.onSearchKeywordList(baseEntity,msg);
                }
            }

        };
        model.getSearchCourseHomeKeywordList(listener, uid);
    }

    @Override
    public void getChenSuperVideoInfo(int size, long lastId, int lastSort) {
        // size, lastId and lastSort go to the model unchanged as the paging cursor. The result is
        // a typed BaseEntity<ChenSuperVideoInfo> with no message string.
        model.getChenSuperVideoInfo(new IChenSuperVideoInfoListener() {
            @Override
            public void onChenSuperVideo(BaseEntity<ChenSuperVideoInfo> baseEntity) {
                if(mView != null) {
                    mView.onChenSuperVideoInfo(baseEntity);
                }
            }
        }, size, lastId, lastSort);
    }

    @Override
    public void addVideoReadTimes(String liveReplayVideoId, String liveReplayId) {
        // Both ids go to the model in the order liveReplayVideoId, then liveReplayId; the view
        // gets a BaseEntity<CommonOnlyResult>.
        model.addVideoReadTimes(new IAddVideoReadTimeListener() {
            @Override
            public void onAddVideoReadTime(BaseEntity<CommonOnlyResult> baseEntity) {
                if(mView != null) {
                    mView.onAddVideoReadTimes(baseEntity);
                }
            }
        }, liveReplayVideoId,liveReplayId);
    }

    /**
     * Call this when the view is going away. It only detaches the view: the model and any requests
     * already handed to it are left alone, and their listeners then find mView null and return.
     */
    @Override
    public void clear() {
        mView = null;
    }

}
