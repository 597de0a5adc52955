/*
 * Lets the user enter a sign-in title, choose a duration on a seek bar and draw a gesture on a
 * CustomLockView, then publishes the sign-in through SignPresenter. A completed gesture is stored
 * in gest and enables the commit button, while a gesture that is too short triggers a vibration
 * and a warning and resets the lock after one second. Commit reads the group and user ids from the
 * host activity's intent and shows a progress dialog. On success it posts SignPostSuccessEvent and
 * finishes the activity.
 */
package com.ralsano.common.signin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aries.common.event.SignPostSuccessEvent;
import com.aries.common.service.OnResultListener;
import com.xw.repo.BubbleSeekBar;
import com.lantalio.common.util.utils.FastClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.retrofit.SignPresenter;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.views.ProgressDialog;
import com.ralsano.common.signin.views.gestureview.CustomLockView;
import com.ralsano.common.signin.views.gestureview.LockMode;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignInCreateGestureFragment  extends Fragment implements View.OnClickListener {
    private Button btnCommit;
    private EditText et_title;
    private View view;
    /**
     * Sign-in duration in minutes, taken from the seek bar and converted to milliseconds in
     * commit.
     */
    private int time=5;
    /**
     * Used only by initView, which resets time to 30% of this value: (int)(30 * 0.3) = 9 minutes.
     */
    private int max=30;
    private CustomLockView lvLock;
    private TextView tvNotice,ivReset;
    private Context context;
    /**
     * Gesture string from the lock view's onComplete, sent unchanged as the sign-in gesture.
     */
    private String gest;
    private ProgressDialog dialog;
    private BubbleSeekBar seekBar;

    /**
     * Becomes true in onResume, which runs after onCreateView has bound the views, so initView
     * does nothing before the first onResume.
     */
    private  boolean isInit=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view  = inflater.inflate(R.layout.fragment_create_signin_gest,container,false);
        context=getContext();
        dialog=ProgressDialog.getInstance(getContext());
        tvNotice=(TextView)view.findViewById(R.id.tv_signin_notice);
        ivReset=(TextView)view.findViewById(R.id.iv_signin_reset);
        ivReset.setOnClickListener(this);
        et_title=(EditText)view.findViewById(R.id.et_title);
        seekBar=(BubbleSeekBar)view.findViewById(R.id.seekbar_signin);

        // time takes the seek bar's final progress value, not each intermediate change.
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                time=progress;
            }
        });
        btnCommit=(Button)view.findViewById(R.id.btn_signin_commit);
        btnCommit.setOnClickListener(this);
        lvLock = (CustomLockView) view.findViewById(R.id.lockLayout);
        // 关闭滑动指引线
        lvLock.setShow(false);
        lvLock.setErrorNumber(10);
        lvLock.setMode(LockMode.VERIFY_PASSWORD);
        // The three-point minimum matches the count stated in the onPasswordIsShort toast.
        lvLock.setPasswordMinLength(3);
        lvLock.setClearPasssword(false);
        CustomLockView.OnCompleteListener listener = new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword, int[] nodeSelectList) {
                // Among the shown callbacks, only a completed gesture enables commit and shows the
                // reset control.
                btnCommit.setEnabled(true);
                ivReset.setVisibility(View.VISIBLE);
                gest=mPassword;
                tvNotice.setText("手势设置成功");
            }

            @Override
            public void onInputNewPassword() {

            }

            @Override
            public void onAginInputPassword(LockMode mode, String mNewPassword, int[] nodeSelectList) {
            }

            @Override
            public void onErrorNumberMany() {
            }

            // Warns with a 200 ms vibration and a toast, then disables commit and lock input and
            // schedules a reset for one second later.
            @Override
            public void onPasswordIsShort(int length) {
                // 设置手机震动 要权限.VIBRATE权限
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE); // 震动
                vibrator.vibrate(200);
                ToastUtil.showToast(context,"手势至少包含3个点");

                ivReset.setVisibility(View.INVISIBLE);
                btnCommit.setEnabled(false);
                lvLock.enable(false);
                // The reset runs 1000 ms later on the lock view's message queue, and lock input
                // stays disabled until then.
                lvLock.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvNotice!=null){
                            lvLock.reset();
                        }

                    }
                }, 1000);
            }

            @Override
            public void onEnteredPasswordsDiffer() {

            }

            @Override
            public void onError(String error) {

            }
        };
        lvLock.setOnCompleteListener(listener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInit=true;
    }

    /**
     * Restores the start state: an empty lock, a hidden reset control, disabled commit and a
     * 9-minute duration.
     */
    public void initView(){
        if (isInit){
            lvLock.reset();
            ivReset.setVisibility(View.INVISIBLE);
            time=(int)(max*0.3);
            btnCommit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Reset clears the drawn gesture and keeps commit disabled until a new gesture completes.
        if (v==ivReset){
            lvLock.reset();
            btnCommit.setEnabled(false);
            ivReset.setVisibility(View.INVISIBLE);
            tvNotice.setText("请输入签到手势");
        }else if(v==btnCommit){
            // FastClickUtils filters out rapid repeated taps before commit runs.
            if(FastClickUtils.getInstance().isFastClick()){
                return;
            }
            commit();
        }
    }

    private SignPresenter presenter;
    /**
     * The progress dialog is shown before the request, and every result branch dismisses it.
     */
    private void commit(){
        dialog.show();
        presenter=new SignPresenter();
        // The title is trimmed before sending. The duration is sent in milliseconds, so the
        // default 5 minutes becomes 5 * 60 * 1000 = 300000.
        presenter.createSign(getActivity().getIntent().getStringExtra("groupId"),getActivity().getIntent().getStringExtra("uid"),
                et_title.getText().toString().trim(),gest,
                time*60*1000,2,"",0.0,0.0,"",
                new OnResultListener<Map<String, Boolean>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Boolean>> value) {
                        // Success needs a non-null response, a non-null rt and the status SUCCESS.
                        // A TOAST status shows the server's message, and anything else, including
                        // a null response, shows a generic failure toast.
                        if (value!=null&&value.getRt()!=null && "SUCCESS".equals(value.status)) {
                            dialog.dismiss();
                            ToastUtil.showToast(getContext(),"发布签到成功");
                            // Other EventBus subscribers learn of the new sign-in before the host
                            // activity finishes.
                            EventBus.getDefault().post(new SignPostSuccessEvent());
                            getActivity().finish();
                        }else if( value!=null&&value.status.equals("TOAST")){
                            dialog.dismiss();
                            ToastUtil.showToast(getContext(),value.getMessage());
                        }else {
                            dialog.dismiss();
                            ToastUtil.showToast(getContext(),"发布签到失败");
                        }
                    }
                });
    }
}
