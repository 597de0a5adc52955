/*
 * A report screen: the user picks a reason from a list and may type text into a field in the
 * list's footer, and submit sends the choice to the presenter. initData reads the ids from the
 * intent, builds the presenter with a callback that closes the screen on a "Yes" result, and
 * inflates the footer that holds the edit field and its counter. initListener then wires reason
 * selection, the submit and back clicks, keyboard detection from list resizes and the
 * 1000-character limit. onClick checks the text before send, which passes showId, the 1-based
 * reason number, the user id from preferences and the text to reportDaily.
 */
package com.cyvano.aries.module.common.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.module.common.activity.adapter.InformAdapter;
import com.cyvano.aries.module.common.bean.ReportDaily;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.view.AutoBottomAlignedListView;
import com.dordenex.college.R;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.EmojiFilter;
import com.lantalio.common.util.utils.LangUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

// 举报页面
public class InformReportActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private InformAdapter mAdapter;
    public EditText mEdit;
    private AutoBottomAlignedListView mList;
    private TextView mTextNum, mSubmit;

    private RelativeLayout rlBack;
    private String mTargetType, mTargetId;

    /**
     * The text as it was before the latest edit, put back when an edit goes past the limit.
     */
    private String mBefore = "";
    private boolean mValid, mDestroyed;
    /**
     * Estimated from list height changes in the resize callback, not read from the keyboard
     * itself.
     */
    public boolean mKeyboardShown;
    /**
     * Makes the first large growth of the list count as layout, not as the keyboard closing.
     */
    private boolean mFirstTime = true;

    private String showId;

    private LinearLayout mListFooter;

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        showId = getIntent().getStringExtra("dailySplendId");

        presenter=new CommonPresenter(new AbstractCommonTract(){
            @Override
            public void onReportDaily(Object object) {
                super.onReportDaily(object);
                pd.dismiss();
                // Anything that is not a ReportDaily, including null, shows the network error
                // toast. A ReportDaily counts as success only when rt.result equals "Yes",
                // ignoring case.
                if(object instanceof ReportDaily){
                    ReportDaily reportDaily=(ReportDaily)object;

                    if(reportDaily!=null){
                        if(reportDaily.rt.result.equalsIgnoreCase("Yes")){
                            showToast("举报成功");
                            finish();
                        }else{
                            showToast("网络异常，请稍后重试");
                        }

                    }
                }else{
                    showToast("网络异常，请稍后重试");
                }
            }
        });
        mTargetType = getIntent().getStringExtra("targetType");
        mTargetId = getIntent().getStringExtra("targetId");

        rlBack=findViewById(R.id.rl_back);
        // The footer is inflated without a parent, so its edit field and counter are found through
        // mListFooter and not through the activity.
        mListFooter = (LinearLayout) View.inflate(this, com.cyvano.aries.R.layout.list_inform_footer, null);
        mEdit = (EditText) mListFooter.findViewById(com.cyvano.aries.R.id.edit);

        mTextNum = (TextView) mListFooter.findViewById(com.cyvano.aries.R.id.textNum);
        mList = (AutoBottomAlignedListView) findViewById(com.cyvano.aries.R.id.List);
        mAdapter = new InformAdapter(this);
        // The footer is added before setAdapter, which older Android versions require for footers.
        mList.addFooterView(mListFooter);
        mList.setAdapter(mAdapter);

        mSubmit = (TextView) findViewById(com.cyvano.aries.R.id.submit);
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_inporm_report_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mValid = true;
                mSubmit.setTextColor(getResources().getColor(com.cyvano.aries.R.color.common));
                // The adapter keeps the selected row and redraws; send later turns it into the
                // reason number.
                mAdapter.mSelectIndex = i;
                mAdapter.notifyDataSetChanged();
            }
        });

        mList.setmListener(new AutoBottomAlignedListView.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                LogCatUtil.DLog("test", "listOnResize: " + w + "," + h + "," + oldw + "," + oldh);
                // A change of more than 50dp counts as the keyboard. At a density of 3 that is
                // 150px, so the list shrinking from 1800px to 1000px marks it shown, and growing
                // back marks it hidden.
                if ((oldh - h) > DisplayUtil.getInstance().dip2px(50)) {
                    mKeyboardShown = true;
                    LogCatUtil.DLog("zzy", "mKeyboardShown = true");
                } else if (h - oldh > DisplayUtil.getInstance().dip2px(50)) {
                    if (mFirstTime) {
                        mFirstTime = false;
                    } else {
                        mKeyboardShown = false;
                        LogCatUtil.DLog("zzy", "mKeyboardShown = false");
                    }
                }
            }
        });

        // AbsoluteSizeSpan with dip set to true sizes the hint in dp, not in pixels.
        SpannableString ss = new SpannableString("请输入举报内容");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdit.setHint(new SpannedString(ss));

        mEdit.setOnTouchListener(this);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Saves the text before each change, so afterTextChanged can roll back to it.
                mBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {



                // Length is counted after trimming and removing leading and trailing newlines.
                // Above 1000 the previous text is put back, which runs the watcher again with that
                // shorter text.
                String s1 = StringUtils.filterNewLineAtStartOrEnd(s.toString().trim());
                if (s1.length() > 1000) {

                    mEdit.setText(mBefore);
                } else {
                    mTextNum.setText(s1.length() + "/1000");
                    // The counter, for example "900/1000", appears only once 900 characters are
                    // reached.
                    if (s1.length() >= 900) {
                        mTextNum.setVisibility(View.VISIBLE);
                    } else {
                        mTextNum.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This replaces the 13dp hint set above, so the hint shows at 16dp.
        SpannableString ss2 = new SpannableString("请输入举报内容");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(16, true);
        ss2.setSpan(ass2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdit.setHint(new SpannedString(ss2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        pd.dismiss();
        if (null != presenter) {
            // presenter stays null until initData runs, hence the check before clear.
            presenter.clear();
        }
    }


    private CommonContract.IPresenter presenter;

    public void send(String str) {
        pd.show();
        String userInfoId = PreferenceHelper.getString("user_info_id", "");
        // The reason number is 1-based: picking row 0 sends "1". presenter must already exist, so
        // this only works after initData.
        presenter.reportDaily(showId, (mAdapter.mSelectIndex + 1) + "", userInfoId, str);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a finger is on the edit field, the parent list is asked not to intercept touches,
        // so the field can scroll its own text. The request is lifted on ACTION_UP, and returning
        // false lets the EditText still handle the event.
        if (v.getId() == com.cyvano.aries.R.id.edit) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.cyvano.aries.R.id.submit:
                String str = StringUtils.filterNewLineAtStartOrEnd(mEdit.getText().toString().trim());
                // Only the reason at index 5 requires text; the others may be sent with the field
                // empty.
                if (mAdapter.mSelectIndex == 5 && str.equals("")) {
                    showToast("请输入举报内容");
                    return;
                }

                if (EmojiFilter.containsEmoji(str)) {
                    showToast("暂不支持表情输入");
                    return;
                }

                // Non-empty text for which LangUtils.isValid returns 0 is rejected with a toast.
                if (str.length() > 0) {
                    int i = LangUtils.isValid(str);
                    LogCatUtil.DLog("zzy", "i=" + i);

                    if (i == 0) {
                        showToast("请至少输入一个文字");
                        return;
                    }
                }

                // Any view in this window supplies a valid token for hiding the keyboard; rlBack
                // is used for both buttons.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rlBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                send(str);
                break;

            case R.id.rl_back:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rlBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
        }

    }
}
