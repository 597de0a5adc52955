/*
 * Shows a brief notice that a sign-in was deleted, then closes itself. The text comes from the
 * sign_in_empty_text extra or a default string resource. The top layout slides in over one second,
 * and the activity finishes after 2.5 seconds. The back key is consumed so the notice cannot be
 * dismissed early.
 */
package com.ralsano.common.signin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsano.common.signin.R;

public class SignInDeleteActivity extends BaseActivity {
    RelativeLayout layout_2;
    LinearLayout top_layout;
    TextView delete_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_delete_page);
        initControl();
    }

    private void initControl (){
        String signInEmptyText = getIntent ().getStringExtra ("sign_in_empty_text");
        delete_text = (TextView) findViewById(R.id.delete_text);
        // TextUtils.isEmpty covers both a missing extra and an empty one, so either case falls
        // back to the default hint.
        if(!TextUtils.isEmpty(signInEmptyText)){
            delete_text.setText ( signInEmptyText );
        }else{
            delete_text.setText(getResources().getString(R.string.sign_in_has_deleted_hint));
        }
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        Animation animation=AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        // Setting the duration in code makes the slide-in last 1000 ms whatever the animation
        // resource declares.
        animation.setDuration(1*(1000));
        top_layout.startAnimation(animation);
        layout_2=(RelativeLayout) findViewById(R.id.layout);
        // The 2500 ms delay leaves the text on screen for about 1.5 s after the 1000 ms slide-in
        // completes.
        layout_2.postDelayed(new Runnable() {

            @Override
            public void run() {
                SignInDeleteActivity.this.finish();
                // Called right after finish, so it sets the animations for this exit: none for the
                // screen being revealed and one_left_out for this one.
                SignInDeleteActivity.this.overridePendingTransition(0, R.anim.one_left_out);
            }
        }, 2500);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is swallowed; all other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
