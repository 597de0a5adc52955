/*
 * Edits the text of one note. initData reads the note text and id from the intent extras, and
 * initView puts the text into the editor. Leaving through the back image either closes the screen
 * or saves through saveNote. A right-hand text button shows only while the editor has focus;
 * tapping it hides the keyboard and drops focus. saveNote posts the trimmed text and closes once a
 * result arrives, or stays open with a toast.
 */
package com.cyvano.aries.module.live.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.model.SucessBean;
import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.api.MultiLiveApi;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.TreeMap;

public class EditNoteActivity extends BaseActivity {

    private String note;
    private TextView mRightText;
    private EditText etNote;
    private String noteId;

    @Override
    public void initData() {
        // May be null when the extra is missing. The back comparison then never matches, so back
        // always triggers a save.
        note = getIntent().getStringExtra("note");
        noteId = getIntent().getStringExtra("noteId");
    }

    @Override
    protected void initView() {
        findViewById(R.id.line).setVisibility(View.GONE);
        findViewById(R.id.title_text).setVisibility(View.GONE);
        mRightText = (TextView) findViewById(R.id.right_text);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is compared with the untrimmed original, so a note that starts or
                // ends with spaces is saved even when unedited.
                if (etNote.getText().toString().trim().equals(note)) {
                    finish();
                } else {
                    saveNote();
                }
            }
        });
        etNote = (EditText) findViewById(R.id.et_note);
        etNote.setText(note);
    }

    @Override
    protected void initListener() {
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 收键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the keyboard rather than hiding it outright. The focus drop on the next
                // line makes the focus listener hide this button.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                etNote.setFocusable(false);
            }
        });
        etNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the focusability removed by the right-text tap, so the editor accepts
                // typing again.
                etNote.setFocusable(true);
                etNote.setFocusableInTouchMode(true);
                etNote.requestFocus();
            }
        });
        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mRightText.setVisibility(View.VISIBLE);
                } else {
                    mRightText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_edit_note;
    }

    public void saveNote() {
        // A TreeMap keeps the parameters in sorted key order. Title is always sent empty and
        // content is sent trimmed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("noteId", noteId);
        map.put("title", "");
        map.put("content", etNote.getText().toString().trim());
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE )
                .create(MultiLiveApi.class).requestSaveNote(map), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                // Any non-null rt counts as saved and closes the screen. Otherwise the error path
                // shows the server's msg.
                if (data.getRt() != null) {
                    finish();
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }
            @Override
            public void onError(String emsg) {
                // On failure the screen stays open with a message, so the unsaved edit is kept.
                Toast.makeText(EditNoteActivity.this, emsg, Toast.LENGTH_SHORT).show();

            }
        });

    }
}
