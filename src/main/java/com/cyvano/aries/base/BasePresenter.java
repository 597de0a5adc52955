/*
 * Contract for presenters, whose one method is unSubscribe.
 */
package com.cyvano.aries.base;

public interface BasePresenter {

    void unSubscribe();
}
