/*
 * Starts ImagePagerActivity's viewer through its own intent, optionally carrying a map of caller
 * parameters. initData runs the base setup first and then, only when that map has classHashCode,
 * adds a page listener that posts the counting event.
 */
package com.cyvano.aries.module.common.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.aries.common.event.PhotoBusEvent;
import com.cyvano.aries.module.common.bean.ViewData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片查看页：在 ImagePagerActivity 的基础上带上调用方的参数。params 里有 classHashCode 时，
 * 每翻到一张图片就发出 PhotoCountAddBusEvent(classHashCode)，打开它的列表据此记一次查看。
 */
public class ImagePageActivity extends ImagePagerActivity {

    public static final String INTENT_PARAMS = "params";

    /**
     * @param viewData 被点击的缩略图（位图与位置），查看页不使用它
     */
    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls, int position, boolean isShowMoreMenu, ViewData viewData) {
        // Without params no extra is written, so initData finds null and counts nothing.
        startImagePagerActivity(context, imgUrls, position, isShowMoreMenu, viewData, null);
    }

    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls, int position, boolean isShowMoreMenu, ViewData viewData, Map<String, String> params) {
        Intent intent = new Intent(context, ImagePageActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, imgUrls);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IS_SHOW_MORE_MENU, isShowMoreMenu);
        if (params != null) {
            // The map is copied into a HashMap because putExtra needs a Serializable, which Map in
            // general is not; later changes to the caller's map don't reach the viewer.
            intent.putExtra(INTENT_PARAMS, new HashMap<>(params));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /** 查看单张图片 */
    public static void startSimpleImagePagerActivity(Context context, String imgUrl) {
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(imgUrl);
        // A single picture at position 0, with the more menu hidden.
        startImagePagerActivity(context, imgUrls, 0, false, null);
    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(INTENT_PARAMS);
        final String classHashCode = params == null ? null : params.get("classHashCode");
        if (classHashCode == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Posted on every selection, so paging 0 → 1 → 0 posts two events.
                EventBus.getDefault().post(new PhotoBusEvent.PhotoCountAddBusEvent(classHashCode));
            }
        });
    }
}
