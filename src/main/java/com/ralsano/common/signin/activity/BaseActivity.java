/*
 * Base activity that gives subclasses a CompositeDisposable, disposed in onDestroy, and a
 * ProgressDialog created in onCreate.
 */
package com.ralsano.common.signin.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsano.common.signin.views.ProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends AppCompatActivity {
    /**
     * Once disposed in onDestroy, the container also disposes anything added to it later, so
     * subscriptions must be added while the activity is alive.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can use pd only after they have called super.onCreate.
        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
