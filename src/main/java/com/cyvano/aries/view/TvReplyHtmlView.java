/*
 * Renders a reply line as HTML inside a TextView: either "sender[badge]: content" or
 * "sender[badge]@target[badge]: content". Names are bold in their own colours, and the content
 * follows in a third colour. Colours come from styled attributes or the init setters. Each badge
 * is an img tag whose src is a drawable resource id, which LocalImageGetter parses back to load
 * and size the drawable.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;

/**
 * 带drawable的textview
 */

public class TvReplyHtmlView extends AppCompatTextView {

    /**
     * fColor colours the sender name, sColor the target name after "@", and tColor the colon and
     * content.
     */
    private int fColor = Color.parseColor("#333333");
    private int sColor = Color.parseColor("#333333");
    private int tColor = Color.parseColor("#333333");

    public TvReplyHtmlView(Context context) {
        this(context, null);
    }

    public TvReplyHtmlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TvReplyHtmlView(Context context, AttributeSet attrs , int width) {
        super(context, attrs,width);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ty_reply_drawable);
        // The numbers are positions in the ty_reply_drawable styleable array, so reordering its
        // attributes changes which colour each index sets. With null attrs, the defaults apply.
        fColor = typedArray.getColor(1, Color.parseColor("#333333"));
        sColor = typedArray.getColor(3, Color.parseColor("#333333"));
        tColor = typedArray.getColor(0, Color.parseColor("#333333"));
        typedArray.recycle();
    }

    /**
     * A value of 0 is ignored, so 0 cannot be set here. The new colour takes effect only on the
     * next setData or setAtData.
     */
    public void initFirstAttribute(int color){
        if (color != 0){
            fColor = color;
        }
    }

    public void initSecondAttribute(int color){
        if (color != 0){
            sColor = color;
        }
    }
    public void setData(String fName,int fType,boolean fVisiable,String content) {
        if (fName == null){
            fName = "";
        }
        if (content == null){
            content = "";
        }
        StringBuilder builder = new StringBuilder();
        // htmlEncode escapes the name, so angle brackets or ampersands in user text show as
        // characters and do not become markup.
        builder.append("<font color=\"" + fColor + "\"><strong>" + TextUtils.htmlEncode(fName) + "</strong></font>");
        if (fVisiable && fType != 0){
            // Type 1 gets the counselor badge, and any other nonzero type gets the monitor badge.
            builder.append("<img src=\"" + (fType==1?R.mipmap.iv_counselor_span:R.mipmap.iv_monitor_span) + "\">");
        }

        builder.append("<font color=\"" +tColor + "\">: " + TextUtils.htmlEncode(content) + "</font>");
        setText(Html.fromHtml(builder.toString(), new LocalImageGetter(), null));
    }

    public void setAtData(String fName,int fType,boolean fVisiable,String tName,int tType,boolean tVisiable,String content) {
        LogCatUtil.DLog("college-tag", "fName = " + fName + " fType = " + fType+ " fVisiable= " + fVisiable
                + " tName= " + tName + " tType = " + tType + " tVisiable= " + tVisiable + " content= " + content);
        if (fName == null){
            fName = "";
        }
        if (tName == null){
            tName = "";
        }
        if (content == null){
            content = "";
        }
        StringBuilder mBuilder = new StringBuilder();

        mBuilder.append("<font color=\"" + fColor + "\"><strong>" + TextUtils.htmlEncode(fName) + "</strong></font>");
        if (fVisiable && fType != 0){
            mBuilder.append("<img src=\"" + (fType==1?R.mipmap.iv_counselor_span:R.mipmap.iv_monitor_span) + "\">");
        }
        // The "@" sits outside any font tag, so it uses the view's own text colour.
        mBuilder.append("@");
        mBuilder.append("<font color=\"" + sColor + "\"><strong>" + TextUtils.htmlEncode(tName) + "</strong></font>");
        if (tVisiable && tType != 0){
            mBuilder.append("<img src=\"" + (tType==1?R.mipmap.iv_counselor_span:R.mipmap.iv_monitor_span) + "\">");
        }
        mBuilder.append("<font color=\"" + tColor + "\">: " + TextUtils.htmlEncode(content) + "</font>");
        setText(Html.fromHtml(mBuilder.toString(), new TvReplyHtmlView.LocalImageGetter(), null));
    }

    private final class LocalImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String id) {
            // The src string is the decimal resource id written by setData or setAtData.
            Drawable drawable = getResources().getDrawable(Integer.parseInt(id));
            // Bounds must be set explicitly, or the inline image would have no drawing area; here
            // it takes its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
