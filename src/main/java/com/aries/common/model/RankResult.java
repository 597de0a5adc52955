/*
 * Holds one learner's ranking figures as plain get/set fields, plus a rank change worked out from
 * an earlier rank. updateRankChange reads the current rank field, so setRank must be called before
 * it. rankChange has no setter and changes only through that method.
 */
package com.aries.common.model;

/**
 * 学习排名：名次、超过的人数百分比、进度、学习总时长，以及与上次相比名次的变化
 */
public class RankResult {

    private int rank;
    private int overcomePercent;
    private String progress;
    private long totalTime;
    /**
     * 与上次相比上升的名次（负数为下降）
     */
    private int rankChange;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getOvercomePercent() {
        return overcomePercent;
    }

    public void setOvercomePercent(int overcomePercent) {
        this.overcomePercent = overcomePercent;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getRankChange() {
        return rankChange;
    }

    /**
     * 以上次的名次 lastRank 算出名次变化：lastRank 减去当前名次；没有上次名次（0）时为 0
     */
    public void updateRankChange(int lastRank) {
        // A positive result means moving up. Last rank 5 and rank 3 give 2, while last rank 3 and
        // rank 5 give -2.
        rankChange = lastRank > 0 ? lastRank - rank : 0;
    }
}
