/*
 * Single callback that passes an int count and a boolean flag.
 */
package com.cyvano.aries.module.idea.mvp.listener;

public interface IGetRaiseNumListener {
    void onRaiseNum(int number,boolean raiseOrCancel);
}
