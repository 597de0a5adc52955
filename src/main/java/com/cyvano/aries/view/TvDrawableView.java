/*
 * Shows a content text with an optional role badge beside it, built by inflating a fixed layout
 * into this LinearLayout. setData sets the text, its sp size and its colour, and shows the badge
 * for type 1 or type 2. When a badge is shown and visiable is true, resetText cuts the text to fit
 * the screen width minus the caller's margin, the badge width and 15dp, adding "..." when
 * characters are dropped. caculateLength finds the cut point by summing per-character widths.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import org.xutils.common.util.DensityUtil;

/**
 * 带drawable的textview
 */

public class TvDrawableView extends LinearLayout{

    private TextView tvContent;
    private TextView tvTag;
    private String TAG = "TvDrawableView";

    public TvDrawableView(Context context) {
        this(context, null);
    }

    public TvDrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvDrawableView(Context context, AttributeSet attrs ,int width) {
        super(context, attrs,width);
        initView();
    }


    private void initView() {
        View view = inflate(getContext(), R.layout.text_view_with_drawable, null);
        addView(view);
        // tv_content is looked up through com.necer.R, so that id must exist in the inflated
        // layout.
        tvContent = findViewById(com.necer.R.id.tv_content);
        tvTag = findViewById(R.id.tv_tag);
    }

    public void setData(String content,int type,int margin,boolean visiable,String colorlocal,int textSize) {
        LogCatUtil.DLog("college-tag","content = " + content+ "  type= " + type  + "  visiable =" + visiable+ "  size = " + textSize);
        // Content reported empty becomes "" so that setText and measureText below receive a
        // string.
        if (StringUtils.isEmpty(content)){
            content = "";
        }
        tvContent.setText(content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);

        // Only the seven-character "#RRGGBB" form is applied. Other forms, such as "#AARRGGBB",
        // keep the current colour and are only logged.
        if (!StringUtils.isEmpty(colorlocal) && colorlocal.startsWith("#") && colorlocal.length() == 7) {
            tvContent.setTextColor(Color.parseColor(colorlocal));
        } else {
            LogCatUtil.DLog(TAG, "color exception");
        }
        if (visiable){
            TextPaint paint = tvContent.getPaint();
            // The width is measured on the full content after the new text size is set, before any
            // cutting.
            float width = paint.measureText(content);
            //如果已经超出width-----字符串截取  计算width值
            if (type == 1){
                tvTag.setBackgroundResource(R.mipmap.iv_counselor);
                tvTag.setText("辅导员");
                tvTag.setTextColor(Color.parseColor("#FFFFFF"));
                tvTag.setVisibility(View.VISIBLE);
                // The badge is measured only after its text and background are set, so its width
                // includes both.
                int tagWidth = getWidth(tvTag);
                LogCatUtil.DLog(TAG,"tagWidth = " + tagWidth+"  width= " + DensityUtil.dip2px(80));
                // The reserved space is the margin plus the badge width plus 15dp.
                resetText(content,margin + tagWidth + DensityUtil.dip2px(15),paint,width);
            }else if (type == 2){
                tvTag.setBackgroundResource(R.mipmap.iv_monitor);
                tvTag.setText("课代表");
                tvTag.setTextColor(Color.parseColor("#FFFFFF"));
                tvTag.setVisibility(View.VISIBLE);
                resetText(content,margin+ getWidth(tvTag) + DensityUtil.dip2px(15), paint , width);
            }else{
                // Any other type hides the badge and leaves the text uncut.
                tvTag.setVisibility(View.GONE);
            }
        }else{
            tvTag.setVisibility(View.GONE);
        }
    }

    private void resetText(String content , int margin, TextPaint paint , float width) {
        if (!StringUtils.isEmpty(content)){
            // For example, with a screen width of 1080 px and a reserved space of 300, text
            // measuring 900 px is cut to fit 780 px.
            if (width > DensityUtil.getScreenWidth() - margin){
                LogCatUtil.DLog(TAG, "v =1 " + (DensityUtil.getScreenWidth()- margin));
                String s = caculateLength(paint, content, DensityUtil.getScreenWidth() - margin);
                LogCatUtil.DLog(TAG, "v =1 " + s);
                // The ellipsis is added only when the cut string is shorter than the content.
                tvContent.setText(s.length() < content.length() ? s + "..." : s);
            }
        }else{
            tvContent.setText("");
        }


        LogCatUtil.DLog(TAG, "v =2 " + width);
    }

    private int getWidth(View view) {
        // An UNSPECIFIED spec lets the view report its natural width without any constraint from a
        // parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measuredWidth = view.getMeasuredWidth();
        return measuredWidth;
    }


    private String caculateLength(TextPaint paint,String text,int width) {
        float ch, v = 0.0f;
        int i;
        for (i = 0; i < text.length(); i++) {
            String result = String.valueOf(text.charAt(i));
            // A space is counted at the width of a full-width character, so strings containing
            // spaces are cut earlier.
            if (result.equals(" ")) {
                ch =  paint.measureText("一") ;
            } else {
                ch = paint.measureText(String.valueOf(text.charAt(i))) ;
            }
            v += ch;
            // The character that crosses the limit is excluded. With 40 px characters and a width
            // of 100, v reaches 120 at i=2 and substring(0,2) keeps two characters.
            if (v > width) {
                break;
            }
        }
        // width never exceeded: the whole text is kept
        if (i >= text.length()) {
            i = text.length();
        }
        LogCatUtil.DLog(TAG,"v = " + i);
        return text.substring(0, i );
    }
}
