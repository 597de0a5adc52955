/*
 * Text view for contact details. When given nothing, setContactInfo hides the view. Otherwise it
 * shows the text after a fixed prefix and turns phone numbers, email addresses and web addresses
 * into links.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;

import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 联系方式：有内容时显示（电话、邮箱、网址可点击），没有时隐藏
 */
public class ContactUsView extends AppCompatTextView {

    public ContactUsView(Context context) {
        super(context);
    }

    public ContactUsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactUsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContactInfo(String contactInfo) {
        if (TextUtils.isEmpty(contactInfo)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText("联系我们：" + contactInfo);
        // addLinks also installs a link movement method when it finds links, so the links respond
        // to taps.
        Linkify.addLinks(this, Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
    }

    /**
     * 多条联系方式（SoundDetail.contact），每条一行
     */
    public void setContactInfo(List<String> contactInfo) {
        // A null or empty list gives empty text and hides the view; two entries become two lines.
        setContactInfo(contactInfo == null ? null : TextUtils.join("\n", contactInfo));
    }
}
