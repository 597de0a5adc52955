/*
 * Contract for an assist player holder: it exposes the wrapped video view, its receiver group and
 * group value, and lets the holder be destroyed or moved into a container.
 */
package tv.danmaku.ijk.media.example.assist;

import android.view.ViewGroup;

import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.receiver.ReceiverGroup;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

/**
 * 辅助播放器的调用接口
 */
public interface IRelationAssist<T extends BaseVideoView> {

    T getAssistVideoView();

    ReceiverGroup getAssistReceiverGroup();

    GroupValue getAssistGroupValue();

    void destoryAssist();

    void attachAssistViewToContainer(ViewGroup containerView);

}
