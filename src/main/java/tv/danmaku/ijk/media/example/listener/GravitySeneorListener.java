package tv.danmaku.ijk.media.example.listener;

/**
 * There is one callback per orientation. The flag separates sensor turns from player-initiated
 * switches such as entering fullscreen.
 */
public interface GravitySeneorListener {
    /**
     * 重力传感器转向现正向竖屏
     * @param triggerByPlayerSwitch 该信息是否为player的方向切换引起，例如点击全屏切换。
     */
    void gravityChangeToPortrait(boolean triggerByPlayerSwitch);
    /**
     * 重力传感器转向现反向横屏
     * @param triggerByPlayerSwitch 该信息是否为player的方向切换引起，例如点击全屏切换。
     */
    void gravityChangeToReverseLandscape(boolean triggerByPlayerSwitch);

    /**
     * 重力传感器转向现正向横屏
     * @param triggerByPlayerSwitch 该信息是否为player的方向切换引起，例如点击全屏切换。
     */
    void gravityChangeToLandscape(boolean triggerByPlayerSwitch);
}
