/*
 * Shows the photo moments of one live task as a list grouped by day, and lets the user add photos
 * to it. The list is fetched with the uid, company id and live task id, then ConvertList folds the
 * flat items into one AlbumeBean per run of items with the same formatted date. Picking photos
 * starts a chain: onActivityResult runs MyRunnable on a new thread to compress the files into
 * dragImages, and its message makes MyHandler call startUpLoad. uploadImg sends one file at a time
 * from the highest index down, and each upload callback steps MAX_COUNT back and starts the next.
 * After the last upload the URLs are posted as JSON, and onPulishDailyShow reloads the list.
 */
package com.cyvano.aries.module.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.view.ProgressDialog;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.AlbumeBean;
import com.aries.common.config.IPHost;
import com.aries.common.event.OnMomentRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.SdcardUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyAlbumAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.meet.bean.PublishDailyShow;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyConstract;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyPresenter;
import com.cyvano.aries.module.live.bean.AlbumResourceOpenDtoList;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class LiveMomentFragment extends BaseFragment implements EditDailyConstract.IView {
    private RecyclerView recyclerView;
    private CompanyAlbumAdapter adapter;
    public String mUid, mCompanyId;
    private String name, companyId;
    private int mPageNum = 0, mVoteType = 1, nextId = 1;
    public List<AlbumeBean> mVotesList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout empty_view;
    private TextView tips;
    public RelativeLayout photo_view;
    public String liveId;
    /**
     * Folder name placed between the SD card path and the images folder when MyRunnable builds the
     * path for each compressed file.
     */
    public String FILE_DIR_NAME = "";
    private EditDailyConstract.IPresenter presenter;
    /**
     * One PicData per compressed image, rebuilt by startUpLoad; upload callbacks fill url and
     * netPath by index, and convertData serialises the urls.
     */
    private List<PicData> mFileList = new ArrayList<>();
    private CommonContract.IPresenter commonPresenter;
    public ProgressDialog pd;
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Paths of the compressed images, or the originals where compression gives no path; MyRunnable
     * fills it on a worker thread and MyHandler reads it after the message.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private MyHandler myHandler = new MyHandler(getActivity());
    public static final String FILE_IMG_NAME = "images";
    /**
     * Largest number of images the picker lets the user select at once.
     */
    public static int IMAGE_SIZE = 9;

    @Override
    public void initData() {
        // The dialog is created once and reused across publishes.
        if (pd==null)pd = ProgressDialog.getInstance(getActivity());
        // Needs arguments carrying "liveId"; a fragment created without arguments throws here.
        liveId = getArguments().getString("liveId");
        mUid = UserManager.getInstance().getUid();
        mCompanyId = UserManager.getInstance().getSaasCompanyId() + "";
        presenter = new EditDailyPresenter(this);
    }

    /**
     * Stores the id and fetches at once; the reply touches refreshLayout and the adapter, so call
     * this only after initView has run.
     */
    public void setId(int liveId) {
        this.liveId = liveId + "";
        requireNewsList(liveId + "");
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.layout_conmmon_recycle_swipe;
    }

    @Override
    public void initView() {
        tips = mContentView.findViewById(R.id.tips);
        photo_view = mContentView.findViewById(R.id.photo_view);
        photo_view.setVisibility(View.VISIBLE);
        refreshLayout = mContentView.findViewById(com.lantalio.audio.R.id.refresh_layout);
        recyclerView = mContentView.findViewById(com.necer.R.id.recyclerView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Leaves a 50dp gap below the list, converted to pixels for the screen density.
        layoutParams.setMargins(0, 0, 0,DisplayUtil.dip2px(getActivity(),50));
        recyclerView.setLayoutParams(layoutParams);
        LinearLayoutManager rManager = new LinearLayoutManager(getActivity());
        rManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(rManager);
        empty_view = mContentView.findViewById(com.necer.R.id.empty_view);
        // The adapter starts on mVotesList, but getNewsFromServer may replace that list and hands
        // the new one over through setNewData.
        adapter = new CompanyAlbumAdapter(mVotesList, getContext());
        adapter.setTitleColor(true);
        adapter.setIsLiveCompa(true);
        adapter.setSkipDel(false);
        recyclerView.setAdapter(adapter);
        companyId = UserManager.getInstance().getSaasCompanyId() + "";
        // Fetches only when liveId came from the arguments; otherwise setId starts the first
        // fetch.
        if (liveId != null) requireNewsList(liveId);
    }

    /**
     * Builds one entry per file in mFileList order, copying only its url, and returns the whole
     * wrapper as JSON for the publish call.
     */
    public String convertData() {
        AlbumResourceOpenDtoList albumResourceOpenDtoList = new AlbumResourceOpenDtoList();
        albumResourceOpenDtoList.albumResourceOpenDtoList = new ArrayList<>();
        for (PicData p : mFileList) {
            AlbumResourceOpenDtoList.OpenDtoList o = new AlbumResourceOpenDtoList.OpenDtoList();
            o.url = p.url;
            albumResourceOpenDtoList.albumResourceOpenDtoList.add(o);
        }
        return GsonFactory.DEFAULT.toJson(albumResourceOpenDtoList);
    }

    /**
     * Appends the size as query text to every url that does not already contain "width", but only
     * when there are two or more files. Example: two files, one at .../a.png with width 800 and
     * height 600, becomes .../a.png?width=800&heigth=600; a single file is left unchanged.
     */
    public void appendWidthAndHeigth(List<PicData> mFileList) {
        if (mFileList.size() <= 1) {
            return;
        } else {
            for (PicData p : mFileList) {
                if (!p.url.contains("width")) {
                    String s = p.url + "?width=" + p.width + "&heigth=" + p.height;
                    p.url = s;
                }
            }
        }
    }

    @Override
    public void initListener() {
        // Upload results arrive here one per uploadImg call; a String result counts as a failure.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpLoadImageFile(Object info) {
                super.onUpLoadImageFile(info);
                if (info instanceof UploadImage) {
                    UploadImage image = (UploadImage) info;
                    // Example with three files: MAX_COUNT starts at 2, and each success stores the
                    // returned path at that index and counts down. The success that takes it from
                    // 0 to -1 ends the chain and publishes.
                    if (image != null && image.rt != null && image.rt.oSSFileDto != null) {
                        mFileList.get(MAX_COUNT).url = mFileList.get(MAX_COUNT).netPath = image.rt.oSSFileDto.path;
                        MAX_COUNT--;
                        if (MAX_COUNT != -1) {
                            if (mFileList.get(MAX_COUNT) != null)
                                uploadImg();//上传图片
                        } else {
                            appendWidthAndHeigth(mFileList);//添加图片宽高
                            presenter.getLiveAlbumOpertion(mUid, mCompanyId, liveId, convertData());//发布内容上传 json
                        }
                    } else {
                        // Ends the chain on a reply without a path, and the dialog opened in
                        // onActivityResult is closed.
                        pd.dismiss();
                        LiveMomentFragment.this.showToast("发布失败，请重试");
                    }
                } else if (info instanceof String) {
                    pd.dismiss();
                    LiveMomentFragment.this.showToast("发布失败，请重试");
                }
            }
        });
        photo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1002 is the one onActivityResult checks for.
                MatisseHelper.chooseImage(LiveMomentFragment.this, IMAGE_SIZE, 1002);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list for the current live task.
                nextId = 1;
                requireNewsList(liveId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code does nothing, so the dialog is not shown.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (pd != null) {
                pd.show();
            }
            // Both lists are cleared so that paths from an earlier batch are not uploaded again.
            originImages.clear();
            dragImages.clear();
            /*开启子线程压缩图片*/
            new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();
        }
    }

    @Override
    public void onPulishDailyShow(Object object) {
        // Closes the dialog opened for the upload chain, whatever the result.
        pd.dismiss();
        if (object instanceof PublishDailyShow) {
            PublishDailyShow result = (PublishDailyShow) object;
            // A PublishDailyShow without rt gives neither a reload nor a toast.
            if (result != null && result.rt != null) {
                requireNewsList(liveId);
                showToast(View.inflate(getContext(), R.layout.toast_layout_send_ok, null));
            }
        } else {
            showToast("发布失败，请重试");
        }
    }

    /**
     * Shows the given view as a centred short toast by replacing the view of a toast made with
     * empty text.
     */
    public void showToast(View customView) {
        Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        toast.setView(customView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Receives the message MyRunnable posts after compressing and moves the work back onto the
     * handler's looper before uploads start.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Nothing is uploaded when no compressed path was produced.
                if (dragImages.size() > 0) startUpLoad();
            }
        }
    }

    /**
     * Compresses each picked image in turn on a worker thread, keeping its rotation, and collects
     * the resulting paths into the list it was given as dragImages.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> images1, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            for (int i = 0; i < images.size(); i++) {
                //这里获取图片旋转的角度
                int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                // Each output is written as img_<current millis>.png under the images folder of
                // FILE_DIR_NAME on the SD card.
                String compressImg = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                String filePath = ImageUtils.compressImg(images.get(i), compressImg, degree);
                // If compression returns no path, the original file is used instead; empty paths
                // are skipped.
                if (StringUtils.isEmpty(filePath)) {
                    filePath = images.get(i);
                }
                if (!StringUtils.isEmpty(filePath)) {
                    dragImages.add(filePath);
                }
            }

            // Posted only after the whole loop, so startUpLoad sees every path at once.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Turns each path into a PicData with its local path and, when it can be read, its pixel size.
     * It then sets MAX_COUNT to the last index and starts the upload chain there.
     */
    private void startUpLoad() {
        mFileList.clear();
        for (int i = 0; i < dragImages.size(); i++) {
            String url = dragImages.get(i);
            PicData p = new PicData();
            int[] img = ImageUtils.getImageWidthHeight(url);
            if (img != null && img.length > 1) {
                p.width = img[0];
                p.height = img[1];
            }
            p.localPath = url;
            mFileList.add(p);
        }
        if (mFileList != null && mFileList.size() > 0) {
            MAX_COUNT = mFileList.size() - 1;
            uploadImg();
        }
    }

    /**
     * Index in mFileList of the file being uploaded; it counts down from size - 1, and -1 means
     * every file is done.
     */
    int MAX_COUNT = 0;

    private void uploadImg() {
        try {
            // Uploads the file at the current MAX_COUNT index; the result comes back through
            // onUpLoadImageFile.
            File file = new File(mFileList.get(MAX_COUNT).localPath);
            // A missing file returns without uploading. The publish fails, so the dialog is
            // closed and the user is told.
            if (!file.exists()) {
                pd.dismiss();
                showToast("发布失败，请重试");
                return;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as a multipart part named imageFile, carrying the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            commonPresenter.uploadImage(body);
        } catch (Exception e) {

        }
    }

    /**
     * The TreeMap keeps the parameters sorted by key. The reply replaces the whole list, and any
     * error only stops the spinner and updates the empty view.
     */
    public void requireNewsList(String liveId) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", mUid);
        param.put("companyId", mCompanyId);
        param.put("liveTaskId", liveId);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .listCompanyLivePics(param), new PureJsonSubscriber<BaseEntity<AlbumeBean>>() {
            @Override
            public void onSuccess(BaseEntity<AlbumeBean> data) {

                refreshLayout.setRefreshing(false);
                // A reply without rt is passed to onError; the list already shown stays, and the
                // empty view appears only if that list is empty.
                if (data.getRt() != null) {
                    getNewsFromServer(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                refreshLayout.setRefreshing(false);
                setEmptyLayout();
            }
        });
    }

    /**
     * Clears the list and fills it with the day groups only when the server sent items; an empty
     * reply leaves it cleared, so the empty view appears.
     */
    private void getNewsFromServer(AlbumeBean  disagreeListEntity) {
        if (disagreeListEntity == null){
            return;
        }
        mVotesList.clear();
        if (disagreeListEntity.list != null && !disagreeListEntity.list.isEmpty()) {
            // mVotesList now points to a new list, and the adapter receives it on the next line.
            mVotesList = ConvertList(disagreeListEntity);
        }
        adapter.setNewData(mVotesList);
        setEmptyLayout();
        adapter.loadMoreComplete();
    }


    /**
     * Sets createTimeStr on every item, then groups runs of neighbouring items that share a date.
     * Example with dates A, A, B: items 0 and 1 collect under A, item 2 closes the A group, and
     * the last-item step adds group B, giving two beans. The same date that appears apart from its
     * run gives a separate group.
     */
    public List<AlbumeBean> ConvertList(AlbumeBean listModel) {
        List<AlbumeBean> beanList = new ArrayList<>();
        for (int i = 0; i < listModel.list.size(); i++) {
            listModel.list.get(i).createTimeStr = getCreatTime(listModel.list.get(i).createTime);
        }
        List<AlbumeBean.AlbumeBeanItem> items = new ArrayList<>();
        String time = "";
        for (int i = 0; i < listModel.list.size(); i++) {
            AlbumeBean.AlbumeBeanItem item = listModel.list.get(i);
            if (listModel.list.get(i).createTimeStr.equals(time)) {
                //同一天的
                items.add(item);
            } else {
                if (i != 0) {
                    //新的一天
                    AlbumeBean bean = new AlbumeBean();
                    // The group being closed belongs to the previous item's date, not the current
                    // one.
                    bean.time = listModel.list.size() == 1 ?
                            listModel.list.get(i).createTimeStr
                            : listModel.list.get(i - 1).createTimeStr;
                    List<AlbumeBean.AlbumeBeanItem> cacheD = new ArrayList<>();
                    // Copied because items is cleared and reused for the next day.
                    cacheD.addAll(items);
                    bean.list = cacheD;
                    beanList.add(bean);
                }
                items.clear();
                items.add(item);
            }
            // Flushes the final run, which no later date change can close.
            if (i == listModel.list.size() - 1) {
                //最后一天的
                AlbumeBean bean = new AlbumeBean();
                bean.time = listModel.list.size() == 1 ?
                        listModel.list.get(i).createTimeStr
                        : listModel.list.get(listModel.list.size() - 1).createTimeStr;
                List<AlbumeBean.AlbumeBeanItem> cacheL = new ArrayList<>();
                cacheL.addAll(items);
                bean.list = cacheL;
                beanList.add(bean);
            }

            time = listModel.list.get(i).createTimeStr;

        }
        return beanList;
    }

    /**
     * Formats a millisecond timestamp as year, month and day in the default time zone and locale;
     * it returns an empty string if formatting fails.
     */
    public static String getCreatTime(long timeStamp) {
        SimpleDateFormat sdf = null;
        String tsStr = "";
        try {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            tsStr = sdf.format(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsStr;
    }


    /**
     * Shows the hint view when the list is null or empty and hides it otherwise.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            tips.setText("暂无瞬间，去上传点照片吧");
            empty_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread and reloads the list for the current live task whenever a moment
     * refresh event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentRefreshEvent(OnMomentRefreshEvent event) {
        nextId = 1;
        requireNewsList(liveId);
    }
}
