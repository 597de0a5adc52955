/*
 * Shows a dialog that collects a quick-vote title and an answer count, then posts them to create a
 * vote in the group passed to the constructor. The constructor builds the view and wires each
 * control; the count lives in a QuickVoteBean shared by the minus, plus and submit handlers, and
 * refreshButton re-enables or disables the two stepper buttons after each change. Submitting
 * checks the title, hides the keyboard and calls requestData, whose success path dismisses the
 * dialog and finishes the hosting Activity.
 */
package com.aries.chat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.config.CreateQuickBean;
import com.aries.chat.service.ChatApi;
import com.aries.chat.service.bean.QuickVoteBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class QuickVotingDialog extends Dialog {

    private EditText mEtTitleInput;
    private Context context;
    private QuickVoteBean voteBean;
    private TextView num;
    private ImageView rigthButton;
    private ImageView leftButton;
    private ImageView close_img;
    private TextView tip;
    private String groupId;
    private InputMethodManager input;

    public QuickVotingDialog(Context context, String groupId) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        this.groupId=groupId;
        input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before the listeners below can fire, since every handler reads voteBean; the
        // count starts at 4.
        initData();
        setCancelable(true);
        // Back dismisses the dialog but taps outside it do not.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.chat_dialog_quickvoting_view, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        mEtTitleInput = (EditText) view.findViewById(R.id.et_title_input);
        num = (TextView) view.findViewById(R.id.num);
        rigthButton = (ImageView) view.findViewById(R.id.rigthButton);
        leftButton = (ImageView) view.findViewById(R.id.leftButton);
        tip=(TextView) view.findViewById(R.id.tip);
        close_img=(ImageView) view.findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickVotingDialog.this.dismiss();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is kept only by refreshButton disabling this button, e.g. 3
                // becomes 2, refreshButton sees 2 and makes leftButton unclickable.
                voteBean.setSingleChoiceNum(voteBean.getSingleChoiceNum() - 1);
                num.setText("" + voteBean.getSingleChoiceNum());
                refreshButton();
            }
        });
        rigthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteBean.setSingleChoiceNum(voteBean.getSingleChoiceNum() + 1);
                num.setText("" + voteBean.getSingleChoiceNum());
                refreshButton();
            }
        });
        // Only the first tap in each 1000 ms window passes, so rapid taps cannot send duplicate
        // create requests.
        RxView.clicks(view.findViewById(R.id.btn_post_data)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A blank or whitespace-only title shows the tip and sends nothing; the title
                // actually sent at 128 is not trimmed.
                if(TextUtils.isEmpty(mEtTitleInput.getText().toString().trim())){
                    tip.setVisibility(View.VISIBLE);
                    return;
                }
                //隐藏键盘
                input.hideSoftInputFromWindow(mEtTitleInput.getWindowToken(), 0);
                // The count goes out as a decimal string built from the bean, e.g. "4" if the
                // stepper was never touched.
                requestData(mEtTitleInput.getText().toString(),""+voteBean.getSingleChoiceNum());
            }
        });
        mEtTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the tip once any character is typed, even whitespace, which the submit
                // check still rejects.
                if(!TextUtils.isEmpty(mEtTitleInput.getText().toString())){
                    tip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    public void initData() {
        voteBean=new QuickVoteBean();
        voteBean.setSingleChoiceNum(4);
    }

    /**
     * Clamps the stepper to 2 through 10: at 10 or above only minus stays clickable, at 2 or below
     * only plus does, and each limit shows a toast; for example 9 plus 1 gives 10, disabling
     * rigthButton.
     */
    public void refreshButton() {
        if (voteBean.getSingleChoiceNum() >= 10) {
            rigthButton.setClickable(false);
            leftButton.setClickable(true);
            Toast.makeText(context, "答案数量最多10个", Toast.LENGTH_SHORT).show();
        } else if (voteBean.getSingleChoiceNum() <= 2) {
            Toast.makeText(context, "答案数量最少2个", Toast.LENGTH_SHORT).show();
            rigthButton.setClickable(true);
            leftButton.setClickable(false);
        } else {
            rigthButton.setClickable(true);
            leftButton.setClickable(true);
        }
    }

    public void requestData(String title,String num){
        // A TreeMap, so the parameters are iterated in sorted key order rather than insertion
        // order.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId",groupId);
        map.put("title",title);
        map.put("num",num);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                .create(ChatApi.class).requestCreateQuick(map), new PureJsonSubscriber<BaseEntity<CreateQuickBean>>() {
            @Override
            public void onSuccess(BaseEntity<CreateQuickBean> entity) {
                // The server's boolean data flag decides success; when it is false the response
                // message is shown and the dialog stays open.
                if(entity.getRt().data){
                    Toast.makeText(context, "创建成功", Toast.LENGTH_SHORT).show();
                    // The context is cast to Activity to finish it, so it must be an Activity or
                    // this success path throws ClassCastException.
                    QuickVotingDialog.this.dismiss();
                    ((Activity)context).finish();
                }else {
                    Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Errors are shown and the dialog stays open.
            @Override
            public void onError(String emsg) {
                Toast.makeText(context, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
