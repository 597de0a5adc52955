/*
 * Shows a company's newest questions as a paged list under a header with ask, answer and search
 * entries, and lets each row toggle a favorite or open an answer screen. initData resolves the
 * company id and creates both presenters; refreshData clears the paging cursor and loads;
 * loadMoreData repeats the same request with the stored cursor. Each successful page replaces the
 * cursor with the server's nextId, and "-1" switches off load-more. Both presenters are destroyed
 * in onDestroyView.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.CommonEditActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNewAskAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionFilterCompanyFragment extends CommBaseListFragment<CompanyGodQuestionBean, CompanyNewAskAdapter> {

  private CompanyQuestionPresenter mPresenter;

  /**
   * Paging cursor sent with each request. It is empty for the first page, replaced after each
   * successful page, and "-1" means there are no more pages.
   */
  private String nextId = "";

  private int currentPos;

  /**
   * Taken from the arguments, or from the user's SaaS company id when the arguments carry none; it
   * is passed to every screen opened from here.
   */
  private String companyId;
  private CompanyForumPresenter companyForumPresenter;

  private CompanyNewAskFragment companyNewAskFragment;
  private CompanyNiceAnswerFragment companyNiceAnswerFragment;

  @Override
  public void initView() {
    // The header is added to the adapter, which shifts adapter positions by the header count; the
    // favorite callback adds that count back.
    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_question_filter, null);
    mAdapter.addHeaderView(inflate);
    mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12f)));
    List fragments = new ArrayList<>();
    Bundle bundle = new Bundle();
    bundle.putString("companyId", companyId);
    companyNiceAnswerFragment = new CompanyNiceAnswerFragment();
    companyNewAskFragment = new CompanyNewAskFragment();
    companyNiceAnswerFragment.setArguments(bundle);
    companyNewAskFragment.setArguments(bundle);
    fragments.add(companyNiceAnswerFragment);
    fragments.add(companyNewAskFragment);

    inflate.findViewById(R.id.ll_ask).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), CommonEditActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
      }
    });

    inflate.findViewById(R.id.ll_answer).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the detail screen with only the company id; the topic argument is null.
        QuestionDetailActivity.startAction(getActivity(), companyId, null, null);
      }
    });

    inflate.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CompanyQuestionSearchActivity.startAction(getActivity(), companyId);
      }
    });
  }

  @Override
  protected CompanyNewAskAdapter createAdapter() {
    return new CompanyNewAskAdapter();
  }

  @Override
  public void refreshData() {
    // The same null checks appear in initData, so whichever of the two methods runs first creates
    // the presenters and the other one reuses them.
    if (mPresenter == null) {
      mPresenter = new CompanyQuestionPresenter();
    }
    if (companyForumPresenter == null) {
      companyForumPresenter = new CompanyForumPresenter();
    }
    // Resets both the cursor and the base class's page counter, so the next response is treated as
    // page 1.
    nextId = "";
    currPageNum = 1;
    loadData();
  }

  private void loadData() {
    mPresenter.newestquestionlistpagedV6(UserManager.getInstance().getUid(), companyId, nextId, new OnResultListener<CompanyQuestionListInfo>() {
      @Override
      public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
        // Only a SUCCESS status with a non-null rt advances the cursor. TOAST shows the server's
        // message. Any other outcome leaves nextId unchanged, so the next load asks for the same
        // page again.
        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
          // The concatenation turns whatever value nextId holds into a String; for example, -1
          // becomes "-1", which the check below matches.
          nextId = entity.getRt().nextId + "";
          fillLoadData(entity.getRt().records);
          if ("-1".equals(nextId)) {
            mAdapter.setEnableLoadMore(false);
          }
        } else if (entity != null && "TOAST".equals(entity.status)) {
          ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
        }
      }
    });
  }

  @Override
  protected CommBaseListFragment.ListConfig configListFragment() {
    return new CommBaseListFragment.ListConfig.Builder().create();
  }

  @Override
  protected void loadMoreData() {
    loadData();
  }

  @Override
  public void initListener() {
    super.initListener();

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This position indexes getData() without the header, so it can be used directly on the
        // data list.
        CompanyGodQuestionBean bean = mAdapter.getData().get(position);
        QuestionDetailActivity.startAction(getActivity(), null, bean.topicId + "", null);
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position1) {
        // The favorite callback below uses its own position1, since it runs later.
        currentPos = position1;
        CompanyGodQuestionBean bean = mAdapter.getData().get(position1);
        if (view.getId() == com.dordenex.college.R.id.iv_collection) {
          // Sends "0" when the row is currently a favorite and "1" when it is not, so each tap
          // asks for the opposite of the current state.
          String operate = bean.favorite ? "0" : "1";
          companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), bean.topicId + "", operate, "1", new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
              if (entity != null) {
                if ("SUCCESS".equals(entity.status)) {
                  // The local flag flips only after the server reports SUCCESS; ^= true inverts
                  // it.
                  mAdapter.getData().get(position1).favorite ^= true;
                  // Converts the data index to an adapter position. With one header view, data row
                  // 2 is redrawn at adapter position 3.
                  mAdapter.notifyItemChanged(position1 + mAdapter.getHeaderLayoutCount());
                } else if ("TOAST".equals(entity.status)) {
                  ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
              }
            }
          });
        } else if (view.getId() == R.id.tv_answer) {
          // The answer screen is keyed by bean.id, while the favorite request and the item click
          // use topicId.
          QuestionAnswerActivity.startAction(getActivity(), String.valueOf(bean.id));
        }
      }
    });
  }

  @Override
  public void initData() {
    // getArguments() must not be null here, so the fragment has to be created with an arguments
    // Bundle.
    companyId = getArguments().getString("companyId");
    if (TextUtils.isEmpty(companyId)) {
      companyId = UserManager.getInstance().getSaasCompanyId() + "";
    }
    if (mPresenter == null) {
      mPresenter = new CompanyQuestionPresenter();
    }
    if (companyForumPresenter == null) {
      companyForumPresenter = new CompanyForumPresenter();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Presenters are released with the view; refreshData and initData recreate them if they are
    // null.
    if (mPresenter != null) {
      mPresenter.destroy();
    }
    if (companyForumPresenter != null) {
      companyForumPresenter.destroy();
    }
  }
}
