/*
 * Single-method callback that passes an untyped payload to its implementer.
 */
package com.cyvano.aries.module.fragment.main.study.video.listener;

public interface IGetCurrentIdeaListener {

    void getCurrentIdea(Object data);
    
}
