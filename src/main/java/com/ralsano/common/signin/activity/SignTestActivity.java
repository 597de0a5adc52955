/*
 * A manual test screen for CustomLockView. It sets up verify-password mode with a 4-point minimum
 * length and an error limit of 10. It toasts the entered password on completion or error, and
 * toasts the length when the input is too short. The remaining callbacks are left empty.
 */
package com.ralsano.common.signin.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsano.common.signin.R;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.views.gestureview.CustomLockView;
import com.ralsano.common.signin.views.gestureview.LockMode;

public class SignTestActivity extends AppCompatActivity {

    private CustomLockView lvLock;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_test);
        lvLock = findViewById(R.id.lockLayout);
        lvLock.setShow(false);
        // Caps failed attempts at 10, which bounds when onErrorNumberMany can fire; that handler
        // is empty here.
        lvLock.setErrorNumber(10);

        lvLock.setMode(LockMode.VERIFY_PASSWORD);
        lvLock.setPasswordMinLength(4);//设置新密码最小限制长度 4
        lvLock.setClearPasssword(false);
        lvLock.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(String password,int[] indexs) {
                // Shows the raw password string the view reports, so a tester can see what the
                // pattern produced.
                ToastUtil.showToast(SignTestActivity.this, password);
            }

            @Override
            public void onInputNewPassword() {

            }

            @Override
            public void onAginInputPassword(LockMode mode, String previousPassword, int[] indexs) {

            }

            @Override
            public void onErrorNumberMany() {
            }

            @Override
            public void onError(String password) {
                ToastUtil.showToast(SignTestActivity.this, password);

            }

            @Override
            public void onEnteredPasswordsDiffer() {

            }

            @Override
            public void onPasswordIsShort(int inputpasswordsize) {
                // Reports the rejected length with a marker suffix; for example, 3 points shows
                // "3onPasswordIsShort".
                ToastUtil.showToast(SignTestActivity.this, inputpasswordsize + "onPasswordIsShort");
            }
        });
    }
}
