/*
 * Holds captcha data. captchaKey and letterCode are plain public fields, while imageCode is
 * reached through its getter and setter and holds a nested UserInfoBean.
 */
package com.cyvano.aries.module.login.bean;

public class ImageCodeBean {
    public String captchaKey;

    public String letterCode;

    private UserInfoBean imageCode;

    public UserInfoBean getImageCode() {
        return imageCode;
    }

    public void setImageCode(UserInfoBean imageCode) {
        this.imageCode = imageCode;
    }


    /**
     * Pairs an image stream string with its own captchaKey, kept apart from the outer class's
     * field.
     */
    public static class UserInfoBean {
        private String imageStream;
        private String captchaKey;

        public String getImageStream() {
            return imageStream;
        }

        public void setImageStream(String imageStream) {
            this.imageStream = imageStream;
        }

        public String getCaptchaKey() {
            return captchaKey;
        }

        public void setCaptchaKey(String captchaKey) {
            this.captchaKey = captchaKey;
        }
    }
}
