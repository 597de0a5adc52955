/*
 * Lets the user pick a quick-vote type, either single choice on the left or true/false judgement
 * on the right, and set how many options it has. initData must run before initView, because
 * initView writes the default single-choice count from voteBean into the counter. onClick routes
 * every tap. Type taps call refreshUi when the selection changes, while plus and minus change the
 * single-choice count and call refreshButton, which limits the reachable range by disabling
 * buttons.
 */
package com.aries.chat.activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.service.bean.QuickVoteBean;

public class QuickVotingActivity extends Activity implements View.OnClickListener {
    private Button mBtPostData; // 发布投票按钮
    private ImageView leftButton; // 左面减号按钮
    private ImageView rigthButton;//右面加号按钮
    private TextView num; // 当前选项数值
    private String mUUid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_voting);
        initData();
        initView();
    }

    /**
     * Resource ids for the selected look: the blue drawable for the type layouts and the check
     * icon for the tag images. refreshUi gives unselected layouts the gray drawable.
     */
    private int mLyBackgroudResouce; //ViewGroup控件点击后选择背景样式
    private int mImgBackgroudResouce; //ImageView控件点击后选择背景样式

    private RelativeLayout mLyRigth; //右面类型选择布局
    private RelativeLayout mLyLeft; //左面类型选择布局
    private ImageView imgLeftTag; //左面类型选择标识
    private ImageView imgRigthTag; //右面类型选择标识

    // 点击选择的是右边按钮  true   是左边按钮  false
    private boolean isClickRigth;

    private void initView() {
        mLyBackgroudResouce = R.drawable.shape_react_blue_bg;
        mImgBackgroudResouce = R.mipmap.icon_gouxuan;


        mBtPostData = findViewById(R.id.btn_post_data);
        ImageView mBack = findViewById(R.id.back_img);
        mLyRigth = findViewById(R.id.ly_rigth);
        mLyLeft = findViewById(R.id.ly_left);

        leftButton = findViewById(R.id.leftButton);
        rigthButton = findViewById(R.id.rigthButton);
        mBack.setColorFilter(getResources().getColor(R.color.color_333333), PorterDuff.Mode.SRC_IN);

        imgLeftTag = findViewById(R.id.img_left);
        imgRigthTag = findViewById(R.id.img_rigth);

        num = findViewById(R.id.num);
        leftButton.setOnClickListener(this);
        rigthButton.setOnClickListener(this);

        mLyRigth.setOnClickListener(this);
        mLyLeft.setOnClickListener(this);
        mBack.setOnClickListener(this);

        //初始化默认数据
        num.setText(voteBean.getSingleChoiceNum() + "");
        // Starts with the left single-choice type highlighted, matching isClickRigth's default of
        // false.
        mLyLeft.setBackground(getResources().getDrawable(mLyBackgroudResouce));
        imgLeftTag.setBackgroundResource(mImgBackgroudResouce);
        imgRigthTag.setBackgroundResource(mImgBackgroudResouce);

    }

    //快速投票的数据
    private QuickVoteBean voteBean;

    private void initData() {
        voteBean = new QuickVoteBean();
        // Single choice starts at 4 options. Judgement stays at 2, because no handler changes it.
        voteBean.setSingleChoiceNum(4);
        voteBean.setJudgeChoiceNum(2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_rigth) {//判断
            // Re-tapping the type that is already selected does nothing, so refreshUi runs only on
            // an actual switch.
            if (!isClickRigth) {
                isClickRigth = true;
                refreshUi(isClickRigth);
            }
        } else if (id == R.id.ly_left) {//单选
            if (isClickRigth) {
                isClickRigth = false;
                refreshUi(isClickRigth);
            }
        } else if (id == R.id.leftButton) {//左面减号点击
            // There is no bound check here. refreshButton makes the minus button unclickable once
            // the count reaches 2, which stops further taps at the minimum.
            voteBean.setSingleChoiceNum(voteBean.getSingleChoiceNum() - 1);
            num.setText(voteBean.getSingleChoiceNum() + "");
            refreshButton();
        } else if (id == R.id.rigthButton) {//右面加号点击
            voteBean.setSingleChoiceNum(voteBean.getSingleChoiceNum() + 1);
            num.setText(voteBean.getSingleChoiceNum() + "");
            refreshButton();
        } else if (id == R.id.back_img) {
            this.finish();
        }
    }

    /**
     * In judgement mode both counter buttons are greyed and unclickable, and the counter shows the
     * judgement count. Switching back restores the single-choice count and lets refreshButton
     * recompute which buttons work.
     */
    public void refreshUi(boolean isClickRigth) {
        if (isClickRigth) {//判断按钮事件
            mLyRigth.setBackground(getResources().getDrawable(mLyBackgroudResouce));
            imgRigthTag.setVisibility(View.VISIBLE);
            mLyLeft.setBackground(getResources().getDrawable(R.drawable.shape_react_gray_bg));
            imgLeftTag.setVisibility(View.GONE);
            rigthButton.setBackgroundResource(R.mipmap.icon_plus_gray);
            leftButton.setBackgroundResource(R.mipmap.icon_reduce_gray);
            rigthButton.setClickable(false);
            leftButton.setClickable(false);
            num.setText(voteBean.getJudgeChoiceNum() + "");
        } else {//单选按钮事件
            mLyRigth.setBackground(getResources().getDrawable(R.drawable.shape_react_gray_bg));
            imgRigthTag.setVisibility(View.GONE);
            mLyLeft.setBackground(getResources().getDrawable(mLyBackgroudResouce));
            imgLeftTag.setVisibility(View.VISIBLE);
            num.setText(voteBean.getSingleChoiceNum() + "");
            refreshButton();
        }

    }

    public void refreshButton() {
        // Keeps the count within 2 to 9. Example: at 8, plus gives 9, and this branch greys and
        // disables plus while minus stays usable. At 3, minus gives 2, and the next branch
        // disables minus.
        if (voteBean.getSingleChoiceNum() >= 9) {//已经到最大值
            rigthButton.setBackgroundResource(R.mipmap.icon_plus_gray);
            leftButton.setBackgroundResource(R.mipmap.icon_reduce);
            rigthButton.setClickable(false);
            leftButton.setClickable(true);
        } else if (voteBean.getSingleChoiceNum() <= 2) {//已经到最小值
            rigthButton.setBackgroundResource(R.mipmap.icon_plus);
            leftButton.setBackgroundResource(R.mipmap.icon_reduce_gray);
            rigthButton.setClickable(true);
            leftButton.setClickable(false);
        } else {
            rigthButton.setBackgroundResource(R.mipmap.icon_plus);
            leftButton.setBackgroundResource(R.mipmap.icon_reduce);
            rigthButton.setClickable(true);
            leftButton.setClickable(true);
        }

    }


    public void ReleaseData() {

    }
}
