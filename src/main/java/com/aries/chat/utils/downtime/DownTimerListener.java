/*
 * Callback pair for a countdown: periodic remaining-time ticks, then completion.
 */
package com.aries.chat.utils.downtime;

public interface DownTimerListener {
    /**
     * 倒计时时间
     * @param millisUntilFinished
     */
    void onTick(long millisUntilFinished);
    /**
     * 倒计时完成
     */
    void onFinish();
}
