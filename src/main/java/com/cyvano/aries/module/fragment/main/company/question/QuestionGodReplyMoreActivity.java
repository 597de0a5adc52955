/*
 * Full-screen paged list of questions loaded through godquestionlist for one company, with an
 * optional title and a favorite toggle on each row. refreshData reads the company id and title
 * from the Intent that startAction builds, resets the cursor and loads. loadMoreData repeats the
 * request with the current cursor, using the same "-1" end marker as the other question lists. A
 * right-hand title button that opens MyQuestionActivity is shown only when the presenter's TYPE
 * equals HOLISM_TYPE.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyGodReplyAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public class QuestionGodReplyMoreActivity extends CommBaseListActivity<CompanyGodQuestionBean, CompanyGodReplyAdapter> {

  /**
   * Paging cursor. It is empty for the first page and replaced by each successful response; "-1"
   * ends loading more pages.
   */
  private String nextId = "";
  private String mCompanyId;
  private CompanyQuestionPresenter mPresenter;
  private int currentPos;
  private CompanyForumPresenter companyForumPresenter;

  @Override
  protected CompanyGodReplyAdapter createAdapter() {
    return new CompanyGodReplyAdapter();
  }

  @Override
  protected void initCustomView() {
    // Converts 12dp to pixels once and uses the result for both the padding and the gap between
    // items.
    int dip2px = DensityUtil.dip2px(12);
    mRefreshLayout.setBackgroundColor(Color.parseColor("#F5F9FA"));
    mRefreshLayout.setPadding(dip2px, dip2px, dip2px, dip2px);
    mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(dip2px));
    // Compares two static values on CompanyQuestionPresenter; the right-hand button stays hidden
    // unless they are equal.
    if (CompanyQuestionPresenter.TYPE.equals(CompanyQuestionPresenter.HOLISM_TYPE)) {
      TextView textView = (TextView) mTitleView.findViewById(R.id.tv_right);
      textView.setVisibility(View.VISIBLE);
      textView.setText("我的");
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MyQuestionActivity.startAction(QuestionGodReplyMoreActivity.this, "");
        }
      });
    }
  }

  @Override
  protected void refreshData() {
    if (mPresenter == null) {
      mPresenter = new CompanyQuestionPresenter();
    }
    if (companyForumPresenter == null) {
      companyForumPresenter = new CompanyForumPresenter();
    }
    // Extras are read again on every refresh; a missing companyId is passed on as null.
    mCompanyId = getIntent().getStringExtra("companyId");
    String title = getIntent().getStringExtra("title");
    // A null or empty title falls back to the default title.
    if (TextUtils.isEmpty(title)) {
      mTitleView.setTitle("花式神回复");
    } else {
      mTitleView.setTitle(title);
    }
    nextId = "";
    currPageNum = 1;
    loadData();
  }

  private void loadData() {
    mPresenter.godquestionlist(UserManager.getInstance().getUid(), mCompanyId, nextId, new OnResultListener<CompanyQuestionListInfo>() {
      @Override
      public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
        // Only a SUCCESS status with a non-null rt advances the cursor. TOAST shows the server's
        // message, and any other outcome leaves nextId unchanged so the same page is requested
        // again.
        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
          nextId = entity.getRt().nextId + "";
          fillLoadData(entity.getRt().records);
          if ("-1".equals(nextId)) {
            mAdapter.setEnableLoadMore(false);
          }
        } else if (entity != null && "TOAST".equals(entity.status)) {
          ToastUtils.show(QuestionGodReplyMoreActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
        }
      }
    });
  }

  @Override
  protected void loadMoreData() {
    loadData();
  }

  @Override
  protected void initListener() {
    super.initListener();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyGodQuestionBean bean = mAdapter.getData().get(position);
        // Opens the reply detail screen with only the topicId; the other two arguments are null.
        GodReplyDetailActivity.startAction(QuestionGodReplyMoreActivity.this, null, bean.topicId + "", null);
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field; the favorite callback below updates the bean of its own row.
        currentPos = position;
        // final so that the favorite callback can capture this exact bean object.
        final CompanyGodQuestionBean bean = mAdapter.getData().get(position);
        if (view.getId() == com.dordenex.college.R.id.iv_collection) {
          // Sends "0" when the row is currently a favorite and "1" when it is not.
          String operate = bean.favorite ? "0" : "1";
          companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), bean.topicId + "", operate, "1", new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
              if (entity != null) {
                if ("SUCCESS".equals(entity.status)) {
                  // Toggles the captured object, so the flag changes on the row that was tapped
                  // even if rows have moved while the request was running.
                  bean.favorite ^= true;
                  // Looks up the bean's current index; when the list no longer holds it, pos is -1
                  // and nothing is redrawn.
                  int pos = mAdapter.getData().indexOf(bean);
                  if (pos >= 0) {
                    mAdapter.notifyItemChanged(pos);
                  }
                } else if ("TOAST".equals(entity.status)) {
                  ToastUtils.show(QuestionGodReplyMoreActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
              }
            }
          });
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Releases both presenters together with the activity.
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.destroy();
    }
    if (companyForumPresenter != null) {
      companyForumPresenter.destroy();
    }
  }

  /**
   * title may be null or empty, in which case refreshData shows the default title.
   */
  public static void startAction(Context context, String companyId, String title) {
    Intent intent = new Intent(context, QuestionGodReplyMoreActivity.class);
    intent.putExtra("companyId", companyId);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

}
