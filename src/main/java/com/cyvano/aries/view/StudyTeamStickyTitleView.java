/*
 * Sticky header that inflates a team title layout and shows a team's name and member count.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.StringUtils;

public class StudyTeamStickyTitleView extends FrameLayout {

    private TextView tv_team_name;
    private TextView tv_team_num;

    public StudyTeamStickyTitleView(Context context) {
        this(context, null);
    }

    public StudyTeamStickyTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTeamStickyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view itself, so the returned view is this frame and the lookups
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.include_study_team_title, this);
        tv_team_name = (TextView) view.findViewById(R.id.tv_team_name);
        tv_team_num = (TextView) view.findViewById(R.id.tv_team_num);
    }

    /**
     * A null or empty name clears the name text rather than keeping the previous one; the count
     * gets a fixed suffix appended, so 12 becomes "12" followed by that suffix.
     */
    public void setTextData(String name, int currentMemberNum) {
        if (!StringUtils.isEmpty(name)) {
            tv_team_name.setText(name);
        } else {
            tv_team_name.setText("");
        }
        tv_team_num.setText(currentMemberNum+"人");
    }

}
