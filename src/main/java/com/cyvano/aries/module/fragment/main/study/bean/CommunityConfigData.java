/*
 * Community display settings: two boolean flags plus the sendToAuthorDisplay and wordsAfterLike
 * strings.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

public class CommunityConfigData {

    public boolean hasSendToAuthorCheckBox;
    public boolean isLihasSendToAuthorCheckBoxke;
    public String sendToAuthorDisplay;
    public String wordsAfterLike;


}
