/*
 * Keeps one input field's companion ImageButton and a shared submit button in step with the
 * field's text. The constructor hooks focus changes so btn is hidden on focus loss and shown on
 * focus gain when the text is not blank. On each edit, afterTextChanged applies the same
 * visibility rule and records this field's filled state in slot current of the shared
 * EtStatusBean. It then repaints the bean's button as full or empty, depending on whether the
 * first getSum() slots are all filled. Several watchers can share one bean, each with its own
 * slot.
 */
package com.cyvano.aries.module.login.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.login.bean.EtStatusBean;

public class LoginTextWatcher implements TextWatcher {
    private final TextView et;
    private final ImageButton btn;
    /**
     * Slot 0, 1 or 2 in sum that this field reports to; any other value updates no slot.
     */
    private final int current;
    private final EtStatusBean sum;

    public LoginTextWatcher(final TextView et, final ImageButton btn, int current, EtStatusBean sum) {
        this.et = et;
        this.btn = btn;
        this.current = current;
        this.sum = sum;
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    btn.setVisibility(View.GONE);
                }
                // Focus gain with blank text leaves btn's visibility as it was.
                if (hasFocus && !(et.getText().toString().trim().length() == 0)) {
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(et==null){
            return;
        }
        // True when the trimmed text has at least one character: "  a " gives true, "   " gives
        // false.
        boolean isEmpty = !(et.getText().toString().trim().length() == 0);

        if (isEmpty) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }

        if (sum == null) {
                return;
        }
        if(current == 0){
            sum.setFirst(isEmpty);
        }else if (current == 1){
            sum.setSecond(isEmpty);
        }else if (current == 2){
            sum.setThird(isEmpty);
        }

        if (sum.getBtn() == null) {
            return;
        }

        // getSum() is how many slots must be filled; with 2, the button is full only when first
        // and second are both true. Any other sum leaves the background untouched.
        if (sum.getSum() == 1) {
            sum.getBtn().setBackgroundResource(sum.isFirst() ? R.drawable.selector_btn_new_full : R.drawable.selector_btn_new_empty);
        } else if (sum.getSum() == 2) {
            sum.getBtn().setBackgroundResource(sum.isFirst() && sum.isSecond() ? R.drawable.selector_btn_new_full : R.drawable.selector_btn_new_empty);
        } else if (sum.getSum() == 3) {
            sum.getBtn().setBackgroundResource(sum.isFirst() && sum.isSecond() && sum.isThird() ? R.drawable.selector_btn_new_full : R.drawable.selector_btn_new_empty);
        }
    }
}
