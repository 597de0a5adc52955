/*
 * Implements every IView callback as a no-op, so a subclass overrides only the results it needs.
 */
package com.cyvano.ad.net;

public abstract class AbstractAdContract implements AdContract.IView {
    @Override
    public void onAdList(Object object) {

    }

    @Override
    public void onAdCLick(Object object) {

    }

    @Override
    public void onAdShow(Object object) {

    }
}
