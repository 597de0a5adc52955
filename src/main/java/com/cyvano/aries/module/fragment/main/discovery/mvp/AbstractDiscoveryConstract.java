/*
 * Gives every discovery view callback an empty body, so a screen can extend this class and
 * override only the results it handles instead of implementing all of DiscoveryConstract.IView.
 * Any callback that is not overridden receives its result and does nothing with it. A presenter
 * call whose callback is left at its default therefore has no visible effect.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.bean.CourseSearchListBean;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.cyvano.aries.module.common.bean.CommonResult;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * The class is declared abstract even though it has no abstract methods, so it cannot be created
 * directly; a subclass or anonymous subclass is needed. A method added to IView needs a matching
 * empty override here. Otherwise every concrete subclass that relies on these defaults stops
 * compiling.
 */
public abstract class AbstractDiscoveryConstract implements DiscoveryConstract.IView{
	@Override
	public void onReadTimes(int positon, Object  baseEntity) {
		
	}
	@Override
	public void onAddBannerClickNumber( Object baseEntity) {
		
	}
	@Override
	public void onNewCourseHomeSearchByWord(BaseEntity<HomeCourseDataBean.HomeCourseListData> baseEntity, String msg) {

	}
	@Override
	public void onSharedTimes(Object baseEntity) {
		
	}
	
	@Override
	public void onSearchCourseByWord(BaseEntity<HomeSchoolbagSearchCourseList> baseEntity, String msg) {
		
	}

	@Override
	public void onGetReadTime(Object baseEntity) {
		
	}
	/**
	 * The second argument is named msg here but id in IView; only the parameter types matter for
	 * the override.
	 */
	@Override
	public void onDiscoveryDailyIsDel(BaseEntity<CommonResult> baseEntity, String msg) {
		
	}
	@Override
	public void onDiscoveryDailyBoutiqueRaiseCount(Object baseEntity) {
		
	}

	@Override
	public void onNewSearchByWord(BaseEntity<SearchResultListData> baseEntity, String msg) {
		
	}

	@Override
	public void onSearchKeywordList(BaseEntity<SearchKeywordListData> baseEntity, String msg) {
		
	}

	@Override
	public void onDailySentenceAndInfo(Object baseEntity) {
		
	}

	@Override
	public void onDiscoveryDailyBoutique(Object baseEntity) {
		
	}

	@Override
	public void onListDailyBannerData(Object baseEntity) {
		
	}

	@Override
	public void onDiscoveryBannerInfo(Object baseEntity) {
		
	}

	@Override
	public void onDiscoveryDiscoveryCourseList(Object baseEntity) {
		
	}

	@Override
	public void onSearchByWord(BaseEntity<CourseSearchListBean> baseEntity, String msg) {
		
	}
	@Override
	public void onDiscoveryPublicComment(Object baseEntity) {
		
	}
	@Override
	public void onDiscoveryArticleCommentList(Object baseEntity) {
		
	}
	@Override
	public void onDiscoveryRaiseArticleComment(int position,Object baseEntity) {
		
	}
	@Override
	public void onDiscoverDeleteComment(int position,Object baseEntity) {
		
	}
	@Override
	public void onDiscoveryCompanyInfo(Object baseEntity) {
		
	}
	@Override
	public void onDiscoveryRaiseDailyArticle(Object baseEntity) {
		
	}
	@Override
	public void onAddVideoReadTimes(BaseEntity<CommonOnlyResult> baseEntity) {
		
	}
	@Override
	public void onChenSuperVideoInfo(BaseEntity<ChenSuperVideoInfo> baseEntity) {
		
	}

}
