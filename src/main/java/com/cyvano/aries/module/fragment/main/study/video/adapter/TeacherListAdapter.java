/*
 * Binds teacher introductions: the name, an avatar loaded by Glide, and a rich-text body built
 * from typed blocks. setMultiText turns text blocks into HTML with <br> line breaks and image
 * blocks into <img> tags. For each image it records the URL, order and display height in the
 * app-wide AriesApplication.imgPositions list. The body view is given the adapter's handler, whose
 * WHAT_SPAN_CLICK branch matches each ImageSpan in the message's span array against that shared
 * list.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.view.audio.AudioTextView;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.LinkMovementMethodExt;
import com.cyvano.aries.view.audio.MessageSpan;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 描述:教师介绍
 */
public class TeacherListAdapter extends BaseQuickAdapter<TeacherInfo.TeacherBean, BaseViewHolder> {
    public TeacherListAdapter(int layoutResId, List<TeacherInfo.TeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfo.TeacherBean item) {
        helper.setText(R.id.tv_main_teacher, item.getTeacherName());
        AudioTextView tvContent = helper.getView(R.id.tv_main_content);
        setMultiText(tvContent, item.getTeacherIntroduction());
        ImageView icon = helper.getView(R.id.iv_main_avatar);
        Glide.with(mContext).load(item.getTeacherImg())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(icon);
    }

    private void setMultiText(AudioTextView mTvContent, List<CourseInfo.CourseIntroductionBean> courseIntroductionBeanList) {
        // A null or empty list shows the placeholder text and records no image positions.
        if (CollectionsUtil.isListEmpty(courseIntroductionBeanList)) {
            mTvContent.setText("暂无");
        } else {
            // Counts only the image blocks that are kept and restarts at 0 for each bound teacher,
            // while imgPositions keeps growing across binds.
            int mImgPosition = 0;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < courseIntroductionBeanList.size(); i++) {
                CourseInfo.CourseIntroductionBean introductionBean = courseIntroductionBeanList.get(i);
                if ("1".equals(introductionBean.getType())) {

                    // CRLF is replaced before a bare LF, so a Windows line end becomes one <br>
                    // rather than a stray carriage return plus <br>.
                    String text = introductionBean.getText().replaceAll("\\r\\n", "<br>")
                            .replaceAll("\\n", "<br>");

                    builder.append("").append(text).append("<br>");
                } else if ("2".equals(introductionBean.getType())) {
                    // A non-positive ratio skips the block entirely. Dividing by zero would give
                    // Infinity, and the int cast would turn that into Integer.MAX_VALUE.
                    if (introductionBean.getScaleXY() <= 0) {
                        continue;
                    }
                    builder.append("").append("<img src='").append(introductionBean.getImage()).append("'/>").append("<br>");
                    ImgPosition imgPosition = new ImgPosition();

                    imgPosition.url = introductionBean.getImage();
                    imgPosition.position = mImgPosition;

                    // 图片高度按屏幕宽度减去边距后的宽高比计算
                    imgPosition.height = (int) (1.0f * (DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(50)) / introductionBean.getScaleXY());
                    AriesApplication.imgPositions.add(imgPosition);
                    mImgPosition++;
                }
            }
            mTvContent.setHtmlFromString(handler, builder.toString() + "");
            // Without LinkMovementMethod the TextView does not pass touches on to its clickable
            // spans.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * With no Looper argument, this Handler runs on the thread that creates the adapter. Message
     * WHAT_SPAN_CLICK must carry a MessageSpan.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // Other message codes are ignored. msg.obj is cast without a check, so a different
            // object throws ClassCastException.
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                MessageSpan ots = (MessageSpan) msg.obj;
                Object[] objects = ots.getObj();
                LogCatUtil.DLog("college-tag", "mImgPosition.size= " + AriesApplication.imgPositions);

                ArrayList list = new ArrayList();
                list.clear();
                int index = 0;
                for (Object span : objects) {
                    if (span instanceof ImageSpan) {
                        ImageSpan imageSpan = (ImageSpan) span;
                        LogCatUtil.DLog("college-tag", "spans:  " + imageSpan.getSource());
                        String source = imageSpan.getSource();
                        // index is overwritten on each URL match, so it ends at the last matching
                        // entry, or stays 0 when none match. list gathers every distinct URL in
                        // the shared list, not only the matched one.
                        for (int i = 0; i < AriesApplication.imgPositions.size(); i++) {
                            ImgPosition imgPosition = AriesApplication.imgPositions.get(i);
                            if (source.equals(imgPosition.url)) {
                                index = i;
                            }
                            if (!list.contains(imgPosition.url)) {
                                list.add(imgPosition.url);
                            }
                        }
                        LogCatUtil.DLog("pwd", "position= " + index + "  " + source);
                    }
                }
            }
        }
    };
}
