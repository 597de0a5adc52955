/*
 * Plain holder for a button, a count and three flags. It has no logic, so nothing keeps sum in
 * step with first, second and third, and whoever changes one must update the others.
 */
package com.cyvano.aries.module.login.bean;

import android.view.View;

/**
 * Shared state of up to three input fields and the button they enable (see LoginTextWatcher).
 */
public class EtStatusBean {
    /**
     * Held as a plain View reference, so the bean keeps the button alive as long as the bean
     * lives.
     */
    private View btn;
    private int sum;
    private boolean first;
    private boolean second;
    private boolean third;

    public View getBtn() {
        return btn;
    }

    public void setBtn(View btn) {
        this.btn = btn;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isSecond() {
        return second;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }
}
