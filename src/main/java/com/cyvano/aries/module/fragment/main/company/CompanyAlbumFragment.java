/*
 * Shows one company album as a list of date-grouped photo sections and uploads picked images into
 * it. invokeUpload hands the chosen paths to a worker thread that shrinks very large files. A
 * Handler message then starts a chain that uploads one file at a time, from the last index down to
 * zero, through the common presenter; the presenter's callback starts the next upload. Once the
 * index passes zero, the collected server paths are posted to the album in a single request and
 * the list is reloaded. The same list also backs an edit mode: each item carries an isSelect
 * state, selected ids are collected as DeleteBean objects, and the selection is reported to the
 * host, which every such call casts to CompanyAlbumAndVideoActivity.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.chat.model.SucessBean;
import com.aries.chat.view.ProgressDialog;
import com.aries.common.bean.AlbumeBean;
import com.aries.common.config.IPHost;
import com.aries.common.event.RefreshAlbumEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.SdcardUtils;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyAlbumAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.DeleteBean;
import com.cyvano.aries.module.fragment.main.company.bean.UploadAlbumBean;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * Implements the adapter's pick callback, so selection changes made in the adapter reach
 * PickPhoto.
 */
public class CompanyAlbumFragment extends Fragment implements CompanyAlbumAdapter.OnPickPhotoCallback {
    private RecyclerView recyclerView;
    private CompanyAlbumAdapter adapter;
    public static final String FILE_IMG_NAME = "image";
    /**
     * Date groups shown by the adapter. After each load this field is replaced with a new list
     * rather than refilled, so code must read the field and not keep an old reference.
     */
    public List<AlbumeBean> mVotesList = new ArrayList<>();
    /**
     * Largest number of images the picker allows in one pick.
     */
    int IMAGE_SIZE = 9;
    public ProgressDialog pd;
    MaterialDialog dialog;
    /**
     * Successful uploads in the current batch, shown as the dialog's progress; reset to zero after
     * the album commit succeeds or fails.
     */
    int pocess = 0;
    /**
     * Files that were missing or whose upload reported a String result; the count is shown in a
     * toast after the commit.
     */
    int failNum = 0;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private String albumId;
    private CommonContract.IPresenter commonPresenter;
    //sd卡上的图片
    ArrayList<String> originImages = new ArrayList<>();
    public String FILE_DIR_NAME = "";
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, so handleMessage runs there rather than on the compression thread.
     */
    private MyHandler myHandler = new MyHandler(getActivity());
    /**
     * One PicData per file in the current batch, holding the local path and, after a successful
     * upload, the server path.
     */
    private List<PicData> mFileList = new ArrayList<>();
    /**
     * Index into mFileList of the file being uploaded; it counts down from size - 1, and -1 means
     * every file has been tried.
     */
    private int MAX_COUNT = 0;
    private RelativeLayout empty_view, pageLayout, headrootview;
    private TextView tvUploadPhoto;
    private View headView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The album commit and album list subscribers are added to mDisposable, so clearing it
        // cancels a pending commit or list load.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the dialog if the view is recreated while the fragment instance survives.
        if (pd == null) {
            pd = ProgressDialog.getInstance(getActivity());
        }
        View view = inflater.inflate(R.layout.fragment_company_photo_list, container, false);

        // The header holding the upload button is inflated without being attached, then added to
        // the adapter as its header row.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_album_add, (ViewGroup) getView(), false);
        tvUploadPhoto = headView.findViewById(R.id.tv_upload_photo);
        headrootview = headView.findViewById(R.id.headrootview);
        pageLayout = view.findViewById(R.id.pageLayout);
        recyclerView = view.findViewById(com.necer.R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        empty_view = view.findViewById(com.necer.R.id.empty_view);
        view.findViewById(R.id.top).setVisibility(View.GONE);
        adapter =new CompanyAlbumAdapter(mVotesList, getContext());
        adapter.setOnPickPhotoCallback(this);
        adapter.addHeaderView(headView);
        // Requires arguments that contain albumId; the id is used both to load the list and to
        // commit uploads.
        albumId =getArguments().getString("albumId");

        recyclerView.setAdapter(adapter);

        return view;
    }
    public void setheadViewVisible(int  visible){
        headrootview.setVisibility(visible);
    }
    /**
     * Replaces the list's layout params with fresh MATCH_PARENT params, so any rules set on the
     * old params are dropped; true reserves a 45 dp bottom margin and false removes it.
     */
    public void setRecyclerViewMagin(boolean b){
        if(b){
            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0,0,DisplayUtil.dip2px(getActivity(),45f));
            recyclerView.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0,0,0);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener needs tvUploadPhoto, which onCreateView sets; initLayout starts the first
        // list load.
        initListener();
        initLayout();
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
    }

    private void initListener() {

        // Callback for each single-file upload. Each result moves MAX_COUNT down and then either
        // uploads the next file or, after index 0, commits the album.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpLoadImageFile(Object object) {
                super.onUpLoadImageFile(object);
                try {
                    if (object instanceof UploadImage) {
                        UploadImage upLoadImgBean = (UploadImage) object;
                        if (upLoadImgBean != null && upLoadImgBean.rt != null && upLoadImgBean.rt.oSSFileDto != null) {
                            // Stores the returned server path in both url and netPath of the
                            // current entry; getalbumResourceList later keeps only entries whose
                            // netPath is set.
                            mFileList.get(MAX_COUNT).url = mFileList.get(MAX_COUNT).netPath = upLoadImgBean.rt.oSSFileDto.path;  //nineImageModel.url 主路径
                            MAX_COUNT--;
                            if (MAX_COUNT != -1) {
                                if (mFileList.get(MAX_COUNT) != null) {
                                    uploadImg(true);
                                }
                            } else {
                                requestUploadToServer();
                            }
                            // Progress counts successes only, so with three picks and one failure
                            // the dialog stops at 2/3.
                            pocess ++;
                            dialog.setProgress(pocess);
                        } else {  //上传失败 显示并退出
                            pd.dismiss();
                            Toast.makeText(getActivity(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    } else if (object instanceof String) {
                        failNum++;
                        MAX_COUNT--;
                        if (MAX_COUNT != -1) {
                            if (mFileList.get(MAX_COUNT) != null) {
                                uploadImg(true);
                            }
                        } else {
                            requestUploadToServer();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        tvUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for at most IMAGE_SIZE images under request code 1002.
                MatisseHelper.chooseImage(CompanyAlbumFragment.this, IMAGE_SIZE, 1002);
            }
        });
    }

    /**
     * First removes, in place, every mFileList entry without a server path, then builds one
     * request item per remaining entry with type "0" and a blank name. Example: three files where
     * the middle upload failed leave two entries and so two items.
     */
    public UploadAlbumBean getalbumResourceList() {
        Iterator<PicData> iterator = mFileList.iterator(); //iterator list所有元素
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().netPath)) {
                iterator.remove(); // 使用迭代器的remove()方法删除元素
            }
        }
        UploadAlbumBean uploadAlbumBean = new UploadAlbumBean();
        uploadAlbumBean.albumResourceOpenDtoList=new ArrayList<>();
        for ( int i=0 ;i<mFileList.size();i++){
            UploadAlbumBean.ItemBean  albumResourceRequest=new UploadAlbumBean.ItemBean();
            albumResourceRequest.url=mFileList.get(i).netPath;
            albumResourceRequest.type="0";
            albumResourceRequest.name="";
            uploadAlbumBean.albumResourceOpenDtoList.add(albumResourceRequest);
        }
        return  uploadAlbumBean;
    }

    /*
     *上传文件接口
     */
    public void requestUploadToServer() {
        TreeMap<String, String> treeMap = new TreeMap();
        // The commit request carries the current user's uid, the album id and the item list
        // serialized to JSON by Gson.
        Flowable<BaseEntity<SucessBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .requestUploadPhotoToServer(UserManager.getInstance().getUid(),albumId, GsonFactory.DEFAULT.toJson(getalbumResourceList()));
                PureJsonSubscriber<BaseEntity<SucessBean>> collectImageSubscriber = new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> uploadFileToServer) {
                if (uploadFileToServer.getRt() != null) {
                    if(getActivity()==null){ return;}
                    Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                    if(failNum>0){
                        Toast.makeText(getActivity(), failNum+"张上传失败", Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                    dialog.dismiss();
                    pocess = 0;
                    failNum = 0;
                    // Reloads this list and posts RefreshAlbumEvent so other subscribers can
                    // refresh too.
                    requireDataList(albumId);
                    EventBus.getDefault().post(new RefreshAlbumEvent());
                } else {
                    // A response with no rt is handled as an error, using its msg.
                    onError(uploadFileToServer == null ? "null" : uploadFileToServer.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                if (getActivity() == null) { return; }
                pd.dismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
                pocess = 0;
                failNum = 0;
                Toast.makeText(getActivity(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        };
        AbleClient.execute(flowable, collectImageSubscriber);
        mDisposable.add(collectImageSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a batch: shows a progress dialog whose maximum is the number of images, then
     * compresses the images on a new thread. A null or empty list only dismisses the spinner.
     */
    public void invokeUpload(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            dialog = new MaterialDialog
                    .Builder(getActivity())
                    .title("上传中......")
                    .progress(false, images.size(), true)
                    .progressNumberFormat("%1d/%2d")
                    .negativeText("隐藏")
                    .canceledOnTouchOutside(false)
                    .show();

            // Must be cleared before the worker starts, because the worker appends to this list
            // and the handler then uploads the whole of it.
            originImages.clear();
            new Thread(new MyRunnable(images, myHandler)).start();
        } else {
            pd.dismiss();
        }
    }

    /**
     * Rebuilds mFileList from the prepared paths and starts at the last index. With paths [a, b,
     * c], MAX_COUNT is 2, so c uploads first and a last.
     */
    private void startUpLoad(ArrayList<String> compressImages) {
        mFileList.clear();
        for (int i = 0; i < compressImages.size(); i++) {
            String path = compressImages.get(i);
            PicData nineImageModel = new PicData();
            nineImageModel.localPath = path;
            mFileList.add(nineImageModel);
        }
        if (mFileList != null && mFileList.size() > 0) {
            MAX_COUNT = mFileList.size() - 1;  //0 1 2 0为最后一个
            uploadImg(false);
        }
    }

    /**
     * Uploads mFileList[MAX_COUNT] as the multipart field imageFile; the presenter callback
     * continues the chain. A missing file is counted as failed and skipped at once by calling this
     * method again with the next lower index, or by committing after index 0.
     */
    private void uploadImg(boolean isRefresh) {
        try {
            File file = new File(mFileList.get(MAX_COUNT).localPath);
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
                commonPresenter.uploadImage2(formData);
            } else {
                pd.dismiss();
                failNum++;
                MAX_COUNT--;
                if (MAX_COUNT != -1) {
                    uploadImg(true);
                } else {
                    requestUploadToServer();
                }
            }
        } catch (Exception e) {
        }

    }

    /*
     *设置可操作
     */
    boolean isOperation = false;
    /**
     * When true, getPhtotoList builds its result from every loaded item instead of the adapter's
     * selection list.
     */
    boolean isSeleteAll = false;

    public void setIsOperation(boolean isOperation) {
        this.isOperation = isOperation;
    }

    public void setSeleteAll(boolean isSeleteAll) {
        this.isSeleteAll = isSeleteAll;
    }


    /**
     * Toggles edit mode: entering marks every item as editable, leaving resets every item, and
     * both cases redraw the list.
     */
    public void operationAlbum() {
        if (!isOperation) {
            isOperation = true;
            OperationData(true);
        } else {
            isOperation = false;
            OperationData(false);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Sets isSelect on every item of every group to 1 when isOperation is true, else to 0; does
     * nothing when there are no groups.
     */
    public  void OperationData(boolean isOperation){
        if(mVotesList.size()==0){
            return;
        }
        for (int j = 0; j < mVotesList.size(); j++) {
            AlbumeBean albumeBean = mVotesList.get(j);
            for (int i = 0; i < albumeBean.list.size(); i++) {
                if (isOperation) {
                    albumeBean.list.get(i).isSelect = 1;//1是编辑2是选中
                }else {
                    albumeBean.list.get(i).isSelect = 0;//1是编辑2是选中
                }
            }
        }
    }
    /**
     * Rebuilds the adapter's selection list. Selecting all marks every item 2 and adds one
     * DeleteBean per item; cancelling marks every item 1 and leaves the list empty. The host
     * activity then updates its bottom bar.
     */
    public void selectAllPhotoOrCancleAll(boolean isAllSelect) {
        isSeleteAll = isAllSelect;
        adapter.getPhtotoList().clear();
        // With no groups, this returns before redrawing or notifying the host.
        if(mVotesList.size()==0){
            return;
        }
        for (int j = 0; j < mVotesList.size(); j++) {
            AlbumeBean albumeBean = mVotesList.get(j);
            for (int i = 0; i < albumeBean.list.size(); i++) {
                AlbumeBean.AlbumeBeanItem photoBean = albumeBean.list.get(i);
                DeleteBean deleteBean=new DeleteBean();
                if (isAllSelect) {
                    photoBean.isSelect = 2;//1是编辑2是选中
                     // Only photos created by the current user are marked deletable; create_uid
                     // must be non-null here.
                     if(photoBean.create_uid.equals(UserManager.getInstance().getUid())){
                         photoBean.canDelete =true;
                     }else {
                         photoBean.canDelete =false;
                     }
                    deleteBean.canDelete =photoBean.canDelete;
                    deleteBean.id =photoBean.id;
                    adapter.getPhtotoList().add(deleteBean);
                } else {
                    albumeBean.list.get(i).isSelect = 1;
                    if ( adapter.getPhtotoList().size()>0){
                        adapter.getPhtotoList().clear();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        ((CompanyAlbumAndVideoActivity)getActivity()).changeBottomLayoutUi(adapter.getPhtotoList());
    }
    /**
     * Restores a selection from a list of ids: matching items become 2 and are added to the
     * adapter's list, and the rest become 1. deleteNum counts the matches, so ids [x, y] with only
     * x loaded give a title count of 1.
     */
    public void reNewDeletePhoto(List<String> list ){
        isSeleteAll = false;
        adapter.getPhtotoList().clear();
        int deleteNum=0;
        for (int j = 0; j < mVotesList.size(); j++) {
            AlbumeBean albumeBean = mVotesList.get(j);
            for (int i = 0; i < albumeBean.list.size(); i++) {
                if(list.contains(albumeBean.list.get(i).id)){
                    albumeBean.list.get(i).isSelect = 2;
                    DeleteBean deleteBean=new DeleteBean();
                    deleteBean.canDelete =albumeBean.list.get(i).canDelete;
                    deleteBean.id =albumeBean.list.get(i).id;
                    adapter.getPhtotoList().add(deleteBean);
                    deleteNum++;
                }else {
                    albumeBean.list.get(i).isSelect = 1;
                }
            }
        }
        // Because isSeleteAll was cleared above, getPhtotoList returns the adapter's list here, so
        // this pass removes any entry whose id is not in the given list.
        Iterator<DeleteBean> iterator = getPhtotoList().iterator(); //iterator list所有元素
        while (iterator.hasNext()) {
          DeleteBean deleteBean =   iterator.next();
            if(!list.contains(deleteBean.id)){
                iterator.remove(); // 使用迭代器的remove()方法删除元素
            }
        }
        adapter.notifyDataSetChanged();
        ((CompanyAlbumAndVideoActivity)getActivity()).changeTitleUi(deleteNum);
        ((CompanyAlbumAndVideoActivity)getActivity()).changeBottomLayoutUi(getPhtotoList());
    }
   /**
    * With isSeleteAll set, returns a new list holding every loaded item's id and canDelete.
    * Otherwise it returns the adapter's own list, which callers then share and can change.
    */
   public List<DeleteBean> getPhtotoList(){
        if(isSeleteAll){
            List<DeleteBean> list =new ArrayList<DeleteBean>();
            for (int j = 0; j < mVotesList.size(); j++) {
                AlbumeBean albumeBean = mVotesList.get(j);
                for (int i = 0; i < albumeBean.list.size(); i++) {
                    DeleteBean deleteBean =new DeleteBean();
                    deleteBean.id = albumeBean.list.get(i).id;
                    deleteBean.canDelete = albumeBean.list.get(i).canDelete;
                    list.add(deleteBean);
                }
            }
            return list;
        }else {
            return adapter.getPhtotoList();
        }
    }

    private void initLayout() {
        requireDataList(albumId);
    }
    /**
     * The parameter is passed to getCompanylistPics, and callers in this class pass albumId. The
     * spinner stays up until success or error.
     */
    public void requireDataList(String fileType) {
        pd.show();
        TreeMap<String, String> treeMap = new TreeMap();
        Flowable<BaseEntity<AlbumeBean>> f = AbleClient.getInstance(Host.API_MAIN_DOMAIN,
                "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanylistPics(fileType);

        PureJsonSubscriber<BaseEntity<AlbumeBean>> subscriber = new PureJsonSubscriber<BaseEntity<AlbumeBean>>() {
            @Override
            public void onSuccess(BaseEntity<AlbumeBean> albumeBeanBaseEntity) {
                if (albumeBeanBaseEntity.getRt() != null) {
                    getNewsFromServer(albumeBeanBaseEntity.getRt());
                } else {
                    onError(albumeBeanBaseEntity == null ? "null" : albumeBeanBaseEntity.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        AbleClient.execute(f, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * Replaces mVotesList with date groups built from the response. With no items the list stays
     * empty, the empty view shows and the host's right text is hidden.
     */
    private void getNewsFromServer(AlbumeBean albumeBean) {
        if (albumeBean == null) return;
        pd.dismiss();
        mVotesList.clear();
        if (albumeBean.list != null && !albumeBean.list.isEmpty()) {
            // Reassigns the field; the adapter sees the new groups only because they are then
            // passed to setNewData.
            mVotesList = ConvertList(albumeBean);
        }
        adapter.setNewData(mVotesList);
        setEmptyLayout();
        adapter.loadMoreComplete();
        if(mVotesList.size()>0){
            ((CompanyAlbumAndVideoActivity)getActivity()).setRigthTxtVisible(View.VISIBLE);
        }else {
            ((CompanyAlbumAndVideoActivity)getActivity()).setRigthTxtVisible(View.GONE);
        }
    }

    /**
     * An empty album shows the empty view on a white page; otherwise the empty view is hidden and
     * the page gets another background color.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
        } else {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        }
    }

    /**
     * 按创建日期将图片分组
     */
    public List<AlbumeBean> ConvertList(AlbumeBean list) {
        // Groups runs of consecutive items with the same day string, so items are expected to be
        // sorted by time; equal days that are not adjacent form separate groups. Example: days [A,
        // A, B] give groups A{0,1} and B{2}.
        List<AlbumeBean> m_fadapters = new ArrayList<AlbumeBean>();
        String nowString = "";

        for (int t = 0; t < list.list.size(); t++) {
            list.list.get(t).createTimeStr = getCreatTime(list.list.get(t).createTime);
        }
        List<AlbumeBean.AlbumeBeanItem> image = new ArrayList<AlbumeBean.AlbumeBeanItem>();
        for (int i = 0; i < list.list.size(); i++) {
            // nowString holds the previous item's day; a change of day closes the open group.
            if (list.list.get(i).createTimeStr.equals(nowString)) {
                image.add(list.list.get(i));
            } else {
                if (i != 0) {
                    AlbumeBean aa = new AlbumeBean();
                    List<AlbumeBean.AlbumeBeanItem> ridd = new ArrayList<AlbumeBean.AlbumeBeanItem>();
                    // Here i is nonzero, so the list has at least two items and the closed group
                    // is labelled with the previous day.
                    aa.time = list.list.size() == 1 ? list.list.get(i).createTimeStr : nowString;
                    // Copies image because that list is cleared and reused for the next group.
                    for (int z = 0; z < image.size(); z++) {
                        ridd.add(image.get(z));
                    }
                    aa.list = ridd;
                    m_fadapters.add(aa);
                }
                image.clear();
                image.add(list.list.get(i));
            }
            // The last item always closes the open group, which is labelled with that item's own
            // day.
            if (i == list.list.size() - 1) {
                AlbumeBean aa = new AlbumeBean();
                List<AlbumeBean.AlbumeBeanItem> ridd = new ArrayList<AlbumeBean.AlbumeBeanItem>();
                aa.time = list.list.get(i).createTimeStr;
                for (int z = 0; z < image.size(); z++) {
                    ridd.add(image.get(z));
                }
                aa.list = ridd;
                m_fadapters.add(aa);
            }
            nowString = list.list.get(i).createTimeStr;
        }
        return m_fadapters;
    }

    /**
     * Formats epoch milliseconds as a year-month-day string in the default time zone and returns
     * an empty string if formatting throws. Creating a new formatter per call avoids sharing a
     * SimpleDateFormat between threads.
     */
    public static String getCreatTime(long larry) {
        String Scrore = "";
        SimpleDateFormat simpledate = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Scrore = simpledate.format(larry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Scrore;
    }

    /**
     * Clears isSeleteAll so that, after a manual change, getPhtotoList falls back to the adapter's
     * list; then forwards the list to the host.
     */
    @Override
    public void PickPhoto(List<DeleteBean> list) {
        isSeleteAll = false;
        ((CompanyAlbumAndVideoActivity)getActivity()).changeBottomLayoutUi(list);
    }
    /**
     * Runs startUpLoad on the handler's thread once the compression thread posts message 1.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                startUpLoad(originImages);
            }
        }
    }


    /**
     * 压缩图片+上传图片
     */
    class MyRunnable implements Runnable {


        ArrayList<String> images;
        Handler handler;

        public MyRunnable(ArrayList<String> images, Handler handler) {
            this.images = images;
            this.handler = handler;
        }

        /**
         * Fills originImages in input order, then posts message 1; the handler reads the list only
         * after this send.
         */
        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            for (int i = 0; i < images.size(); i++) {
                String tempImg;   //压缩之后的图片(本地路径)
                // 20 * 1024 * 1024 = 20,971,520 bytes. For example, a 25 MB photo is recompressed,
                // with its rotation degree, into a new png under the image folder, while an 8 MB
                // photo is used as it is.
                if (new File(images.get(i)).length() > 1024 * 1024 * 20) {    //大于20M
                    // The millisecond time plus the index i keep file names distinct within a
                    // batch.
                    String path = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d_%d.png", System.currentTimeMillis(), i);
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    tempImg = ImageUtils.compressImg2(images.get(i), path, degree);
                    // If compression yields no path, the original file is used.
                    if (StringUtils.isEmpty(tempImg)) {
                        tempImg = images.get(i);
                    }
                } else {
                    tempImg = images.get(i);
                }
                originImages.add(tempImg);
            }


            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        }
    }



}
