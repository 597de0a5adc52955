/*
 * Renders one tab of the organize strip as a title above a subtitle, inflated from the
 * tab_organize layout and centred to fill the tab. The indicator calls onSelected and onDeselected
 * to restyle the tab. The selected tab gets a gold title and white subtitle on the shape_a69a62_8
 * background; the other tabs get grey text with no background.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeOrganizeTitleView extends CommonPagerTitleView {

    private final TextView tv_title;
    private final TextView tv_desc;
    private int mNormalColor = Color.parseColor("#333333");
    private int mSelectedColor = Color.parseColor("#A69A62");
    private String title;
    private String desc;

    public HomeOrganizeTitleView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tab_organize, null);
        FrameLayout.LayoutParams lp_match = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_match.gravity = Gravity.CENTER;
        setContentView(view, lp_match);
        tv_title = findViewById(R.id.title);
        tv_desc = findViewById(R.id.desc);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        tv_title.setTextColor(mSelectedColor);
        tv_desc.setTextColor(Color.WHITE);
        tv_desc.setBackgroundResource(R.drawable.shape_a69a62_8);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        tv_title.setTextColor(mNormalColor);
        tv_desc.setTextColor(Color.parseColor("#999999"));
        // Resource id 0 clears the subtitle background that onSelected set.
        tv_desc.setBackgroundResource(0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leave and enter only forward to the base class; no colours blend while swiping, and only
        // the selected and deselected callbacks restyle the tab.
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    /**
     * Called by the tab layout's adapter once per tab with its title and subtitle; the strings are
     * also kept in fields.
     */
    public void setTitle(String s, String desc) {
        tv_title.setText(s);
        tv_desc.setText(desc);
        title = s;
        this.desc = desc;
    }
}
