/*
 * Opens the picture viewer for class photos and materials and adds delete to its more menu. Every
 * starter goes through createIntent, and only the longest overload adds skipDelMap, isMaterials
 * and ids; initData reads them back after the base class has read its own extras. A tap on the
 * more menu opens ClassPhotoDialogFragment for the picture shown at that moment, and delete sends
 * the matching id to CompanyPresenter, whose instance is destroyed with the activity.
 */
package com.cyvano.aries.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.aries.common.event.OnMomentRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.fragment.ClassPhotoDialogFragment;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课堂相册、课堂资料的图片查看页。更多按钮打开 ClassPhotoDialogFragment：保存当前图片，
 * 或在允许时删除它（skipDelMap 按位置给出是否隐藏删除；isMaterials 为 true 时删的是课堂资料，
 * 否则是相册资源，ids 与 imgUrls 一一对应）。删除成功后通知相册列表刷新并关闭本页。
 */
public class ClassPhotoImageActivity extends ImagePagerActivity {

    /**
     * Extra keys written by the full starter and read back in initData; both sides must use these
     * constants.
     */
    public static final String INTENT_SKIP_DEL_MAP = "skipDelMap";
    public static final String INTENT_IS_MATERIALS = "isMaterials";
    public static final String INTENT_IDS = "ids";

    private HashMap<Integer, Boolean> skipDelMap;
    private boolean isMaterials;
    private ArrayList<String> ids;
    private CompanyPresenter presenter;

    /**
     * Starters without skipDelMap and ids still show the more menu, but skipDel is then true, so
     * the dialog offers saving only.
     */
    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls) {
        startImagePagerActivity(context, imgUrls, 0, true, null);
    }

    public static void startImagePagerActivity(Context context, String imgUrl, View view) {
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(imgUrl);
        startImagePagerActivity(context, imgUrls, 0, true, null);
    }

    /**
     * @param viewData 被点击的缩略图（位图与位置），查看页不使用它
     */
    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls, int position, boolean isShowMoreMenu, ViewData viewData) {
        context.startActivity(createIntent(context, imgUrls, position, isShowMoreMenu));
    }

    public static void startImagePagerActivity(Context context, ArrayList<String> imgUrls, int position, HashMap<Integer, Boolean> skipDelMap,
                                               boolean isMaterials, ViewData viewData, ArrayList<String> ids) {
        Intent intent = createIntent(context, imgUrls, position, true);
        intent.putExtra(INTENT_SKIP_DEL_MAP, skipDelMap);
        intent.putExtra(INTENT_IS_MATERIALS, isMaterials);
        intent.putStringArrayListExtra(INTENT_IDS, ids);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, ArrayList<String> imgUrls, int position, boolean isShowMoreMenu) {
        Intent intent = new Intent(context, ClassPhotoImageActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, imgUrls);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IS_SHOW_MORE_MENU, isShowMoreMenu);
        // setFlags replaces the intent's flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when started through a shorter overload; the unchecked cast assumes the caller put
        // a HashMap<Integer, Boolean>.
        skipDelMap = (HashMap<Integer, Boolean>) getIntent().getSerializableExtra(INTENT_SKIP_DEL_MAP);
        // Without the extra, deletions go to the album endpoint.
        isMaterials = getIntent().getBooleanExtra(INTENT_IS_MATERIALS, false);
        ids = getIntent().getStringArrayListExtra(INTENT_IDS);
    }

    @Override
    public void onViewClicked(View view) {
        // Only the more-menu button is handled here; back and any other view keep the base
        // behaviour.
        if (view.getId() != R.id.iv_more_menu) {
            super.onViewClicked(view);
            return;
        }
        // The position is captured when the menu opens, so the dialog callbacks act on that
        // picture even if the pager moves.
        final int position = viewPager.getCurrentItem();
        // 没有给出删除权限的图片只能保存
        boolean skipDel = skipDelMap == null || ids == null || position >= ids.size()
                || !Boolean.FALSE.equals(skipDelMap.get(position));
        // skipDel, worked through: with skipDelMap {0=false, 1=true} and two ids, position 0 gives
        // false and allows delete; position 1, a position with no entry, or position 2 beyond ids
        // all give true.
        ClassPhotoDialogFragment fragment = ClassPhotoDialogFragment.newInstance(true, skipDel, false);
        fragment.setOnItemClickListener(new ClassPhotoDialogFragment.OnItemClickListener2() {
            @Override
            public void onClickDel() {
                // The id at the same index as the picture is deleted, since ids and imgUrls run in
                // the same order.
                delete(ids.get(position));
            }

            @Override
            public void onClickShare() {
            }

            @Override
            public void onClickDownLoad() {
                // Saving reuses the base class's handling of the more-menu view, which this
                // override otherwise intercepts.
                ClassPhotoImageActivity.super.onViewClicked(ivMoreMenu);
            }
        });
        fragment.show(getSupportFragmentManager(), "photo");
    }

    private void delete(String id) {
        // Created on the first delete and reused; onDestroy releases it only if it exists.
        if (presenter == null) {
            presenter = new CompanyPresenter();
        }
        OnResultListener<Object> listener = new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                // Success needs status SUCCESS and a non-null rt; TOAST shows the server message
                // and leaves the page open; any other answer is ignored.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    ToastUtils.show(ClassPhotoImageActivity.this, "删除成功", Toast.LENGTH_SHORT);
                    // Only album deletions post OnMomentRefreshEvent; a materials deletion just
                    // closes the viewer.
                    if (!isMaterials) {
                        EventBus.getDefault().post(new OnMomentRefreshEvent());
                    }
                    finish();
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(ClassPhotoImageActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        };
        String uid = UserManager.getInstance().getUid();
        if (isMaterials) {
            presenter.classroomMaterialsDelete(uid, id, listener);
        } else {
            presenter.albumResourceDelete(uid, id, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
