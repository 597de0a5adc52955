/*
 * Defines the contract between the discovery screen's model, presenter and view. It covers
 * searches, daily-pick articles, banners, comments, likes, read and share counts, school info and
 * video info. Every IModel method returns void and takes a listener as its first argument, so its
 * result comes back through that listener rather than as a return value. IPresenter mirrors those
 * operations without listeners, and IView's on-prefixed methods are where results are delivered,
 * some as typed BaseEntity values and most as plain Object. IPresenter.clear() is the release step
 * that its own comment names.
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
 * 发现契约类
 *
 */
public interface DiscoveryConstract {

	/**
	 * Data side of the contract. Paging is passed as Strings in discoveryDailyBoutique but as ints
	 * in searchByWord and newSearchBykeyword, so callers must convert to the type each method
	 * declares. Several methods share one listener type, ISearchResultListener, so a single
	 * listener object may receive replies to different kinds of request.
	 */
	public interface IModel {
		/**
		 * 根据关键字搜索课程
		 *
		 * @param listener
		 * @param keyword
		 */
		void searchCourseBykeyword(ISearchResultListener listener, String keyword, String nickName);

		/**
		 * 根据关键字搜索课程
		 *
		 * @param listener
		 * @param keyword
		 */
		void newSearchCourseHomeBykeyword(ISearchResultListener listener, String keyword, String nickName);

		/**
		 * Takes a nickname but no keyword, and reports through the same ISearchResultListener type
		 * as the keyword searches above it.
		 */
		void getSearchCourseHomeKeywordList(ISearchResultListener listener, String nickName);

		/*课程搜索*/
		void searchByWord(ISearchCourseListener listener, int currpage, int pageSize, String schoolName);


		/**
		 * 根据关键字搜索课程
		 *
		 * @param listener
		 * @param keyword
		 */
		void newSearchBykeyword(ISearchResultListener listener, String keyword, String state, int page);

		/**
		 * Here state is an int, while in newSearchBykeyword just above it is a String; a caller
		 * holding one form has to convert before calling the other.
		 */
		void getSearchKeywordList(ISearchResultListener listener, String key, int state);

		/*记录阅读次数*/
		void addReadTimes(IReadTimesListener listener, String id);

		/*记录分享次数*/
		void addSharedTimes(ISharedTimesListener listener, String id);

		/*获取阅读数of每日精选*/
		void getReadTimes(IGetReadTimeListener listener, String id);

		//获取每日一句和每日资讯信息
		void getDailySentenceAndDiscoveryInfo(IDiscoveryDailySentenceAndInfoListener listener);
		//获取每日精选数据
		void discoveryDailyBoutique(IDiscoveryDailyBoutiqueListener listener, String pageNum, String pageSize);
		/**
		 * 获取每日精选是否被删除
		 * @param listener
		 * @param id
		 */
		void discoveryDailyIsDel(IDiscoveryDailyIsDelListener listener, String id);
		//移动轮播图点击次数
		void addBannerClickNumber(IAddBannerClickNumberListener listener, String id);
		/**
		 * 每日精选点赞
		 * @param listener
		 * @param articleId
		 */
		void discoveryDailyBoutiqueRaiseCount(IDiscoveryDailyBoutiqueRaiseCountListener listener, String articleId,String state);
		/*获取discovery轮播图信息*/
		void getListDiscoveryBannerInfo(IDiscoveryBannerInfoListener listener);
		/**
		 * 发现根据ztkCode获取课程
		 * @param listener
		 */
		void discoveryCourseList(IDiscoveryCourseListListener listener, String ztkcode);
		//公共评论
		void discoveryPublicComment(IDiscoveryPublicCommentListener listener, String content, String pdId,String contentType);
		//每日精选评论列表
		void getArticleCommentList(IDiscoveryArticleCommentListListener listener, String id, String userId, String pdId,String contentType);
		//每日精选评论点赞
		void raiseArticleComment(IDiscoveryRaiseArticleCommentListener listener, String id, String type, String contentId);
		//每日精选评论删除
		void deleteComment(IDiscoveryDeleteCommetnListener listener, String userId, String isDelete, String busiId);
		//获取学校信息内容
		void discoveryHomeEnterpraise(IDiscoveryCompanyInfoListener listener, String type);
		//发现动态-每日精选
		void listDailyBannerData(IListDailyBannerDataListener listener);
		/**
		 * 发现动态-每日精选 点赞
		 * @param listener
		 * @param id 当前数据id
		 * @param isRaise
		 * @param phone 手机号
		 */
		void raiseDailyArticle(IRaiseDailyArticleListener listener, String id, String isRaise, String phone);

		//获取视频信息
		void getChenSuperVideoInfo(IChenSuperVideoInfoListener listener,int videoId, long userId, int videoPracticeId );
		//视频开通播放
		void addVideoReadTimes(IAddVideoReadTimeListener listener,String  videoId, String    phone);
	}

	/**
	 * Operations the view triggers. None of them takes a listener, so an implementation has to
	 * supply its own listener when it delegates to IModel. addReadTimes, raiseArticleComment and
	 * deleteComment take an int position that their IModel counterparts do not have. The matching
	 * IView callbacks each carry an int position, so any position the view needs back has to be
	 * kept by the presenter itself across the model call.
	 */
	public interface IPresenter {
		void searchCourseBykeyword(String keyword, String nickName);

		/**
		 * 根据关键字搜索课程
		 *
		 * @param keyword
		 */
		void newSearchCourseHomeBykeyword(String keyword, String nickName);

		/**
		 * Keyword list for the home search, requested by nickname alone; it pairs with
		 * newSearchCourseHomeBykeyword just above.
		 */
		void getSearchCourseHomeKeywordList( String nickName);

		/*课程搜索*/
		void searchByWord(int currpage, int pageSize, String schoolName);

		/**
		 * 根据关键字搜索课程
		 *
		 * @param keyword
		 */
		void newSearchBykeyword(String keyword, String state, int page);

		/**
		 * Keeps the IModel.getSearchKeywordList argument order, key then the int state, without
		 * the listener.
		 */
		void getSearchKeywordList(String key, int state);

		/*记录阅读次数*/
		void addReadTimes(int currPage, String id);

		/*记录分享次数*/
		void addSharedTimes(String id);

		/*获取发现动态未删除的内容阅读数*/
		void getReadTimes(String ids);

		//获取每日一句和每日洞察信息
		void getDailySentenceAndDiscoveryInfo();
		//获取每日精选数据
		void discoveryDailyBoutique(String pageNum, String pageSize);

		/**
		 * The parameter is named ids, while IModel.discoveryDailyIsDel names its String id. The
		 * result returns through IView.onDiscoveryDailyIsDel, which also receives a String named
		 * id.
		 */
		void discoveryDailyIsDel(String ids);
		//移动轮播图点击次数
		void addBannerClickNumber(String id);
		/**
		 * 每日精选点赞
		 * @param articleId
		 */
		void discoveryDailyBoutiqueRaiseCount(String articleId, String state);
		/*获取discovery轮播图信息*/
		void getListDiscoveryBannerInfo();
		/**
		 * 发现根据ztkCode获取课程
		 *
		 */
		void discoveryCourseList(String ztkCode);

		//公共评论
		void discoveryPublicComment(String content, String pdId,String contentType);
		//每日精选评论列表
		void getArticleCommentList(String id, String pageNum, String pageSize,String type);
		//每日精选评论点赞
		void raiseArticleComment(String id, int position, String type, String contentId);
		//每日精选评论删除
		void deleteComment(int position, String userId, String isDelete, String busiId);
		//获取学校信息内容
		void discoveryHomeEnterpraise(String type);
		//发现动态-每日精选
		void listDailyBannerData();
		//发现动态-每日精选-点赞
		void raiseDailyArticle(String articleId,String state, String phone);
		//获取视频信息
		void getChenSuperVideoInfo(int videoId, long userId, int videoPracticeId );
		//视频开通播放
		void addVideoReadTimes(String  videoId, String  phone);

		/*释放内存*/
		void clear();
	}

	/**
	 * Result callbacks. Search results arrive as BaseEntity with a concrete payload type plus a
	 * separate msg String. Most other callbacks take Object, so an implementation has to cast to
	 * whatever entity the presenter actually sends; this interface does not state that type. Three
	 * callbacks take an int position as their first argument, ahead of the result.
	 */
	public interface IView {

		/**
		 * Payload is HomeSchoolbagSearchCourseList, and msg travels beside the entity rather than
		 * inside it.
		 */
		void onSearchCourseByWord(BaseEntity<HomeSchoolbagSearchCourseList> bean, String msg);
		/**
		 * The payload type is the nested HomeCourseDataBean.HomeCourseListData, not the outer
		 * bean.
		 */
		void onNewCourseHomeSearchByWord(BaseEntity<HomeCourseDataBean.HomeCourseListData> bean, String msg);
		void onNewSearchByWord(BaseEntity<SearchResultListData> bean, String msg);

		void onSearchKeywordList(BaseEntity<SearchKeywordListData> bean, String msg);

		/**
		 * Payload is CourseSearchListBean, which differs from the other search callbacks, so each
		 * search result needs its own handling.
		 */
		void onSearchByWord(BaseEntity<CourseSearchListBean> bean, String msg);

		/**
		 * Object-typed, like most callbacks that follow. A cast to the wrong type fails only at
		 * run time, with ClassCastException, not at compile time.
		 */
		void onGetReadTime(Object baseEntity);

		void onSharedTimes(Object baseEntity);

		/**
		 * One of the few non-search callbacks with a typed entity, BaseEntity<CommonResult>,
		 * passed along with a String named id.
		 */
		void onDiscoveryDailyIsDel(BaseEntity<CommonResult> baseEntity, String id);

		void onAddBannerClickNumber( Object baseEntity);

		void onDiscoveryDailyBoutiqueRaiseCount(Object baseEntity);

		void onDiscoveryBannerInfo(Object baseEntity);

		void onDiscoveryDiscoveryCourseList(Object baseEntity);

		/**
		 * The position comes before the entity here, the same int-first order as
		 * IPresenter.addReadTimes(int currPage, String id).
		 */
		void onReadTimes(int position, Object baseEntity);

		//获取每日一句和每日洞察信息
		void onDailySentenceAndInfo(Object baseEntity);
		//获取每日精选数据
		void onDiscoveryDailyBoutique(Object baseEntity);
		//公共评论
		void onDiscoveryPublicComment(Object baseEntity);
		//每日精选评论列表
		void onDiscoveryArticleCommentList(Object baseEntity);
		//每日精选评论点赞
		void onDiscoveryRaiseArticleComment(int position,Object baseEntity);
		//每日精选评论删除
		void onDiscoverDeleteComment(int position, Object baseEntity);
		//获取学校信息内容
		void onDiscoveryCompanyInfo(Object baseEntity);
		//发现动态-每日精选
		void onListDailyBannerData(Object baseEntity);
		//发现动态-每日精选-点赞
		void onDiscoveryRaiseDailyArticle(Object baseEntity);
		//获取视频信息
		void onChenSuperVideoInfo(BaseEntity<ChenSuperVideoInfo> baseEntity);
		//视频开通播放
		void onAddVideoReadTimes(BaseEntity<CommonOnlyResult> baseEntity);

	}
}
