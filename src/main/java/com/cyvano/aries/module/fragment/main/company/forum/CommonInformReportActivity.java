/*
 * Runs a report screen: the user picks a reason from a list, can type extra text in an input
 * placed as the list footer, and submits it through CompanyForumPresenter. initData must run
 * before initListener, since the listeners are attached to views and the presenter that initData
 * creates. The target type and id arrive as intent extras written by startAction. The adapter's
 * mSelectIndex is shared state: item clicks set it, submit validation reads it, and send turns it
 * into the reason code. A resize listener on the list keeps mKeyboardShown updated.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.module.common.activity.adapter.InformAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.view.AutoBottomAlignedListView;
import com.dordenex.college.R;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.EmojiFilter;
import com.lantalio.common.util.utils.LangUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public class CommonInformReportActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout rlBack;
    private LinearLayout mListFooter;
    private InformAdapter mAdapter;
    private AutoBottomAlignedListView mList;
    private TextView mSubmit;
    public EditText mEdit;
    private TextView mTextNum;
    /**
     * Text as it stood before the latest edit, so an edit that goes past the length limit can be
     * undone.
     */
    private String mBefore = "";
    public boolean mKeyboardShown;
    /**
     * Keeps the first large height increase of the list from being read as the keyboard closing.
     */
    private boolean mFirstTime = true;
    private CompanyForumPresenter companyForumPresenter;
    private String mTargetType;
    private String mTargetId;

    @Override
    public void initData() {
        companyForumPresenter = new CompanyForumPresenter();
        // Keys must match those written in startAction, or both fields stay null and reach
        // doReport as null.
        mTargetType = getIntent().getStringExtra("targetType");
        mTargetId = getIntent().getStringExtra("targetId");
        rlBack = findViewById(R.id.rl_back);
        // The footer holds the free-text input and its counter, so it scrolls with the reason list
        // instead of sitting outside it.
        mListFooter = (LinearLayout) View.inflate(this, com.cyvano.aries.R.layout.list_inform_footer, null);
        mEdit = mListFooter.findViewById(com.cyvano.aries.R.id.edit);
        mTextNum = mListFooter.findViewById(com.cyvano.aries.R.id.textNum);
        mList = findViewById(com.cyvano.aries.R.id.List);
        mAdapter = new InformAdapter(this);
        mList.addFooterView(mListFooter);
        mList.setAdapter(mAdapter);
        mSubmit = findViewById(com.cyvano.aries.R.id.submit);
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recolours the submit label once any reason is picked, and stores the picked row
                // in the adapter so it can draw the selection and send can read it.
                mSubmit.setTextColor(getResources().getColor(com.cyvano.aries.R.color.common));
                mAdapter.mSelectIndex = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mList.setmListener(new AutoBottomAlignedListView.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                LogCatUtil.DLog("test", "listOnResize: " + w + "," + h + "," + oldw + "," + oldh);
                // A drop in height of more than 50 dp is taken as the soft keyboard opening.
                // Smaller changes in either direction leave mKeyboardShown as it was.
                if (oldh - h > DisplayUtil.getInstance().dip2px(50)) {
                    mKeyboardShown = true;
                    LogCatUtil.DLog("zzy", "mKeyboardShown = true");
                } else if (h - oldh > DisplayUtil.getInstance().dip2px(50)) {
                    // 首次高度变大不视为键盘收起
                    if (mFirstTime) {
                        mFirstTime = false;
                    } else {
                        mKeyboardShown = false;
                        LogCatUtil.DLog("zzy", "mKeyboardShown = false");
                    }
                }
            }
        });
        SpannableString ss = new SpannableString("请输入举报内容");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mEdit.setHint(new SpannedString(ss));
        mEdit.setOnTouchListener(this);
        // The watcher limits the trimmed text to 1000 characters and shows the counter only near
        // that limit.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved before every change so afterTextChanged can restore it.
                mBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tp = StringUtils.filterNewLineAtStartOrEnd(s.toString().trim());
                // Setting mBefore runs this watcher again with the shorter text, which then takes
                // the else branch and refreshes the counter.
                if (tp.length() > 1000) {
                    mEdit.setText(mBefore);
                } else {
                    mTextNum.setText(tp.length() + "/1000");
                    // The counter appears only from 900 characters on, e.g. 950 shows "950/1000"
                    // and 899 hides it. Length is counted after trimming, so edge whitespace and
                    // newlines do not count.
                    if (tp.length() >= 900) {
                        mTextNum.setVisibility(View.VISIBLE);
                    } else {
                        mTextNum.setVisibility(View.GONE);
                    }
                }
            }
        });
        // This 16 sp hint replaces the 13 sp one set above, so it is the one shown.
        SpannableString hintStr = new SpannableString("请输入举报内容");
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(16, true);
        hintStr.setSpan(textSize, 0, hintStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mEdit.setHint(new SpannedString(hintStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pd.dismiss();

        if (companyForumPresenter != null) {
            // Null check covers a destroy that happens before initData has created the presenter.
            companyForumPresenter.destroy();
        }
    }

    /**
     * Sends the report and handles the reply. The reason code is the selected row plus one, so row
     * 0 is sent as "1". The user id falls back to an empty string when none is stored.
     */
    public void send(String tp) {
        pd.show();
        String userId = PreferenceHelper.getString("user_info_id", "");
        companyForumPresenter.doReport(userId, mTargetType, mTargetId, (mAdapter.mSelectIndex + 1) + "", tp, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> result) {
                pd.dismiss();
                // Only SUCCESS closes the screen. TOAST shows the server message. A null result or
                // any other status only closes the progress dialog.
                if (result != null && "SUCCESS".equals(result.status)) {
                    showToast("举报成功");
                    finish();
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(CommonInformReportActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                }

            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a finger is on the input, the list is told not to intercept touches, so the input
        // can scroll its own text. The block is lifted again on ACTION_UP.
        if (v.getId() == com.cyvano.aries.R.id.edit) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText still handle the event itself: focus, cursor and
        // scrolling.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the keyboard before closing so it does not stay up over the previous screen.
        if (id == R.id.rl_back) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rlBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.finish();
        } else if (id == com.cyvano.aries.R.id.submit) {
            String tp = StringUtils.filterNewLineAtStartOrEnd(mEdit.getText().toString().trim());
            // Free text is required only when row 5 is selected. For any other reason an empty
            // text is accepted and sent.
            if (mAdapter.mSelectIndex == 5 && tp.equals("")) {
                showToast("请输入举报内容");
                return;
            }
            if (EmojiFilter.containsEmoji(tp)) {
                showToast("暂不支持表情输入");
                return;
            }
            // The LangUtils check runs only on non-empty text. A result of 0 rejects the submit
            // before anything is sent.
            if (tp.length() > 0) {
                int i = LangUtils.isValid(tp);
                LogCatUtil.DLog("zzy", "i=" + i);
                if (i == 0) {
                    showToast("请至少输入一个文字");
                    return;
                }
            }

            InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(rlBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            send(tp);
        }
    }

    /**
     * Entry point for opening the screen: it packs the target type and id under the keys that
     * initData reads back.
     */
    public static void startAction(Context context, String targetType, String targetId) {
        Intent intent = new Intent(context, CommonInformReportActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_inporm_report_layout;
    }

    @Override
    protected void initView() {

    }
}
