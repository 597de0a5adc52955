/*
 * Serializable pair of strings, a title and rule text for the invite/recommend activity, readable
 * as public fields or through getters.
 */
package com.aries.common.bean;

import java.io.Serializable;

/**
 * 邀请推荐活动说明
 */
public class ShareRecommendationBean implements Serializable {
    public String featureTitle;
    public String featureRule;

    public String getFeatureTitle() {
        return featureTitle;
    }

    public String getFeatureRule() {
        return featureRule;
    }
}
