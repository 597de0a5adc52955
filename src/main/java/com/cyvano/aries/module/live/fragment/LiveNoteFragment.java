/*
 * Bottom-sheet dialog where the user types a note for the live session named by the liveId
 * argument and saves it with the done button. initData reads the live id and user id and then
 * fetches the session's notes, while initView binds the two text fields and wires their listeners
 * through initListener. The done button either saves an edited earlier note through
 * requestSaveNoteData, which then chains into requestCreatNoteData when new text is present, or
 * creates a new note directly. The dialog is dismissed only after a successful reply, and failures
 * leave it open.
 */
package com.cyvano.aries.module.live.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.chat.model.SucessBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.api.MultiLiveApi;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.TreeMap;

public class LiveNoteFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private TextView cancleBtn;//取消按钮
    private TextView doneBtn;//完成按钮
    private EditText mTvLastNote;//历史笔记显示
    private EditText mTvThisNote;//笔记编辑
    private ImageView iv_note_bg;
    private String liveId;
    /**
     * Fixed paging values for the note fetch in requestData.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String uid;
    /**
     * lastNote is compared with the earlier-note field to detect an edit, and lastNoteId
     * identifies the note sent to the save request.
     */
    private String lastNote;
    private String lastNoteId;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_note_recode;
    }

    @Override
    protected void initView(View view) {
        cancleBtn = (TextView) view.findViewById(R.id.cancle_btn);
        doneBtn = (TextView) view.findViewById(R.id.done_btn);
        doneBtn.setClickable(false);
        mTvLastNote = (EditText) view.findViewById(R.id.tv_last_note);
        mTvThisNote = (EditText) view.findViewById(R.id.tv_this_note);
        iv_note_bg = (ImageView) view.findViewById(R.id.iv_note_bg);
        initListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        liveId = getArguments().getString("liveId");
        uid = UserManager.getInstance().getUid();
        requestData();
    }

    public void initListener() {
        // One watcher serves both fields, since either edit affects the done button the same way.
        TextChange textChange = new TextChange();
        mTvLastNote.addTextChangedListener(textChange);
        mTvThisNote.addTextChangedListener(textChange);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An edited old note takes priority. When lastNote is known and the trimmed
                // earlier-note text differs from it, the save runs first and itself creates the
                // new note afterwards. Otherwise only non-blank new text creates a note, and blank
                // input does nothing.
                if (lastNote != null && !lastNote.equals(mTvLastNote.getText().toString().trim())) {
                    requestSaveNoteData(mTvLastNote.getText().toString().trim());
                } else if (!TextUtils.isEmpty(mTvThisNote.getText().toString().trim())) {//有新增的文字
                    requestCreatNoteData(mTvThisNote.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Uses the same business type "4" as note creation, with pageSize 10 and pageNum 1.
     */
    public void requestData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("businessType", "4");
        params.put("businessId", liveId);
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class)
                .requestNoteByLiveId(params),
                new PureJsonSubscriber<BaseEntity<LiveNoteBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<LiveNoteBean> data) {
                        if (data.getRt() != null) {
                            refreshUiFromServer(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                    }
                });
    }

    /**
     * Overwrites the note named by lastNoteId with the given content and an empty title.
     */
    public void requestSaveNoteData(String content) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("noteId", lastNoteId);
        params.put("title", "");
        params.put("content", content);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class)
                .requestSaveNote(params),
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        if (data.getRt() != null) {
                            // Creating only after the save succeeds keeps the two writes in order.
                            // The new-note field is read again at reply time, so text typed
                            // meanwhile is included.
                            if (!TextUtils.isEmpty(mTvThisNote.getText().toString().trim())) {//有新增的文字
                                requestCreatNoteData(mTvThisNote.getText().toString().trim());
                            } else {
                                //结束弹窗
                                dismiss();
                            }
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                    }
                });
    }

    /**
     * Creates a new note for this live session with an empty title. The dialog closes only when
     * the reply carries a result.
     */
    public void requestCreatNoteData(String content) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("businessType", "4");
        params.put("businessId", liveId);
        // The company id comes from getCompanyId here.
        params.put("companyId", UserManager.getInstance().getCompanyId());
        params.put("title", "");
        params.put("content", content);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "",
                IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class)
                .requestCreatNote(params),
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        if (data.getRt() != null) {
                            //结束弹窗
                            dismiss();
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                    }
                });
    }

    private void refreshUiFromServer(LiveNoteBean rt) {
    }

    private class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both branches pass true, so any edit in either field, including clearing it, leaves
            // the done button enabled.
            if (TextUtils.isEmpty(s.toString()) || s.toString().equals(lastNote)) {
                perfromDoneText(true);
            } else {
                perfromDoneText(true);
            }
        }
    }

    /**
     * True makes the button clickable in a solid gray. False makes it unclickable and uses the
     * same gray with a low alpha byte, so it looks dimmed.
     */
    public void perfromDoneText(boolean boo) {
        if (boo) {
            doneBtn.setClickable(true);
            doneBtn.setTextColor(Color.parseColor("#333333"));
        } else {
            doneBtn.setClickable(false);
            doneBtn.setTextColor(Color.parseColor("#30333333"));
        }
    }
}
