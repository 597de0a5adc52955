/*
 * Single callback that hands an untyped response object to the listener.
 */
package com.cyvano.aries.module.idea.mvp.listener;

public interface IIdeaDetailListener {
    void onIdeaDetail(Object response);
}
