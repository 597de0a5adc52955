/*
 * Shows one user's submitted answer to a live-session task and lets its author delete it. The task
 * item arrives as the serialized "bean" intent extra read in initData. initListener then fills the
 * title, author, dates and photos from it, so it depends on initData having run first and does
 * nothing when the extra is absent. Photos are laid out in one of three ways depending on the URL
 * list. Deletion asks for confirmation and calls the homework delete API. On success it posts a
 * LiveTaskEvent on the default EventBus and closes the screen.
 */
package com.cyvano.aries.module.live.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.event.LiveTaskEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.live.bean.LiveTaskBean;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LiveTaskMyAnswerActivity extends BaseActivity {

    @BindView(R.id.rootview)
    ConstraintLayout rootView;
    @BindView(R.id.tv_meun_name)
    TextView tv_meun_name;
    @BindView(com.necer.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(com.lantalio.audio.R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_del)
    TextView iv_del;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(com.lantalio.share.R.id.tv_name)
    TextView userName;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_geyan)
    TextView tv_geyan;
    @BindView(R.id.rv_course)
    RecyclerView rvPhoto;
    @BindView(com.necer.R.id.iv_photo)
    ImageView photo;

    /**
     * Set in initData and read by initListener and deleteHomeworkById. It is null when the intent
     * carries no "bean" extra.
     */
    private LiveTaskBean.LiveTaskItemBean bean;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.my_answer;
    }

    @Override
    public void initData() {
       // The cast throws ClassCastException if the extra is some other Serializable type.
       bean=(LiveTaskBean.LiveTaskItemBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        // back_img and title_text are looked up directly instead of through bound fields, so
        // unbind never clears them.
        tv_meun_name.setVisibility(View.GONE);
        rootView.setBackground(null);
        View back=findViewById(R.id.back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title=(TextView) findViewById(R.id.title_text);
        title.setText("我的答案");
    }

    /**
     * Sends homeworkId and uid to the delete endpoint and reacts to the reply. It reads bean
     * without a null check and is reached only through the delete button that initListener wires
     * after its own null check.
     */
    private void deleteHomeworkById(){

        // A TreeMap keeps the parameters ordered by key, here homeworkId before uid.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("homeworkId", bean.homeworkId + "");
        params.put("uid", mUid + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN,"",IPHost.OPEN_NET_CORE)
                        .create(CompanySaasApi.class).deleteHomework(params),
                new PureJsonSubscriber<BaseEntity<Object>>() {
                    @Override
                    public void onError(String msg) {
                        // Falls back to a fixed delete-failed text when the error message is null
                        // or empty.
                        ToastUtils.show(LiveTaskMyAnswerActivity.this, StringUtils.isEmpty(msg) ? "删除失败" : msg, Toast.LENGTH_SHORT);
                    }
                    @Override
                    public void onSuccess(BaseEntity<Object> baseEntity) {
                        // Success needs a non-null entity, a non-null rt payload and a status of
                        // exactly "SUCCESS". The event reaches any LiveTaskEvent subscriber before
                        // this screen finishes.
                        if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                            EventBus.getDefault().post(new LiveTaskEvent());
                            ToastUtils.show(LiveTaskMyAnswerActivity.this, "删除成功" ,Toast.LENGTH_SHORT);
                            finish();
                        } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                            ToastUtils.show(LiveTaskMyAnswerActivity.this, baseEntity.getMessage()  ,Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Returns before touching any view when bean is null, leaving the layout's default texts
        // and images in place.
        if (bean==null){
            return ;
        }
        tv_title.setText(bean.homeworkTitle);
        // Glide shows the default avatar both when userAvatar is null (fallback) and when the load
        // fails (error).
        Glide.with(this).load(bean.userAvatar)
                .fallback(R.mipmap.common_ic_default_avatar)
                .error(R.mipmap.common_ic_default_avatar)
                .into(iv_avatar);
        userName.setText( bean.userName);
        tv_company_name.setText(bean.companyName);
        tv_geyan.setText(bean.homeworkPriTitle);

        tv_time.setVisibility(View.VISIBLE);
        tv_times.setText("布置于"+ TimeUtils.formatPhotoDate(bean.createTime));
        tv_time.setText("发布于"+ DateUtils.generateTimeExculdeDay(new Date(bean.doHomeworkTime))
                +" · " +"著作权归作者所有");


        ((SimpleItemAnimator) rvPhoto.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations turned off just above, a zero change duration makes item updates
        // redraw in place with no cross-fade.
        rvPhoto.getItemAnimator().setChangeDuration(0);
        // Chooses a layout by image count: null hides both the single photo and the grid. Exactly
        // one URL uses the single ImageView. Anything else, including an empty list, uses a
        // three-column grid.
        List<String> images = bean.homeworkUrlList;
        if (images == null) {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            String url = images.get(0);
            rvPhoto.setVisibility(View.GONE);
            // An empty or null single URL hides the grid but leaves photo at whatever visibility
            // the layout gave it.
            if (!StringUtils.isEmpty(url)) {
                photo.setVisibility(View.VISIBLE);
                photo.setVisibility(View.VISIBLE);
                // The URL is stored as a view tag, so running this again with the same URL skips
                // both the reload and re-registering the click listener.
                if (!url.equals(photo.getTag(R.id.imageId))) {
                    photo.setTag(R.id.imageId, url);
                    // Loading as a Bitmap into a SimpleTarget sets the image by hand.
                    // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on
                    // disk.
                    Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .placeholder(R.mipmap.common_ic_default_horizontal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    photo.setImageBitmap(bitmap);
                                }
                            });
                    photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Index 0 is the only image. The ViewData built from photo is handed
                            // to the pager along with the list.
                            ViewData info = ClickUtil.getBitmap(0, photo);
                            // The cast needs homeworkUrlList to be an ArrayList at runtime;
                            // otherwise the click throws ClassCastException.
                            ImagePageActivity.startImagePagerActivity(LiveTaskMyAnswerActivity.this, (ArrayList<String>) images, 0, true, info);
                        }
                    });
                }
            }
        } else {
            photo.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Each call builds a new layout manager and adapter. bindToRecyclerView below attaches
            // that adapter to rvPhoto.
            rvPhoto.setLayoutManager(new GridLayoutManager(LiveTaskMyAnswerActivity.this, 3));
            DailyPhotoAdapter dailyPhotoAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, images);
            dailyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position picks both the pager's starting page and the grid cell
                    // that ClickUtil reads. For example, tapping the fourth photo passes position
                    // 3 to both.
                    ViewData info = ClickUtil.getBitmap(position, rvPhoto);
                    ImagePageActivity.startImagePagerActivity(LiveTaskMyAnswerActivity.this, (ArrayList<String>) images, position, true, info);
                }
            });
            // Keeps the grid from taking focus in touch mode.
            rvPhoto.setFocusableInTouchMode(false);

            dailyPhotoAdapter.bindToRecyclerView(rvPhoto);

        }

        // Only the answer's author sees the delete button, found by comparing bean.uid with the
        // signed-in uid from UserManager. equals is called on bean.uid, so it must be non-null
        // here.
        if (bean.uid.equals(UserManager.getInstance().getUid())) {
            iv_del.setVisibility(View.VISIBLE);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new confirmation dialog is built on each tap, with the cancel and OK
                    // strings as its button texts.
                    final PublicEditTipsDialog dialog = new PublicEditTipsDialog(LiveTaskMyAnswerActivity.this);
                    dialog.setConentDesc("确定删除此条作业吗?",
                            LiveTaskMyAnswerActivity.this.getString(R.string.disucss_cancel),
                            LiveTaskMyAnswerActivity.this.getString(R.string.discuss_ok));
                    dialog.show();
                    dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
                        @Override
                        public void onExitClick() {
                            // Dismissing before the request means the dialog is gone whether the
                            // deletion succeeds, fails or returns a TOAST status.
                            dialog.dismiss();
                            deleteHomeworkById();
                        }
                    });

                }
            });

        } else {
            iv_del.setVisibility(View.GONE);
        }

    }
}
