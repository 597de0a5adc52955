/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.model.GroupNotificationMessageData (not served):
 * the group a notice is about.
 */
package io.rong.imkit.model;

public class GroupNotificationMessageData {
    private String targetGroupName;
    private String operatorNickname;

    public String getTargetGroupName() {
        return targetGroupName;
    }

    public void setTargetGroupName(String targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }
}
