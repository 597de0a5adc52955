/*
 * Single-method callback that hands an untyped payload to its implementer.
 */
package com.cyvano.aries.module.fragment.main.study.video.listener;

public interface ICollectIdeaListener {

    void onCollectIdea(Object data);

}
