/*
 * An EditText that limits how much text a paste may add and reports paste, cut and copy actions to
 * an optional callback. The constructor reads a character limit and a hint text from styled
 * attributes, with defaults when they are absent. When the paste menu item fires, getTextFromClip
 * checks the first clipboard item against the limit. If the text is too long, the hint is shown,
 * the callback is told, and the paste is consumed so the field stays unchanged.
 */
package com.cyvano.aries.view;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

public class CustomEditView extends EditText {
    public CustomEditView(Context context) {
        this(context, null);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int maxCount;
    private String hintDesc;

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomEditView);
        // Attribute indexes follow the CustomEditView styleable order; a missing or zero limit
        // becomes 500 below.
        maxCount = ta.getInt(1, 0);
        hintDesc = ta.getString(0);
        ta.recycle();
        if (maxCount == 0) {
            maxCount = 500;
        }
        if (StringUtils.isEmpty(hintDesc)) {
            hintDesc = "说点什么吧";
        }

    }


    public void setMaxCount(int maxCount) {
        // No default is applied here, so a limit of 0 blocks any nonempty paste.
        this.maxCount = maxCount;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
                // The check runs only when a callback is set, and without one every paste falls
                // through to the normal paste below. Returning true skips the super call, so
                // blocked text is never inserted.
                if (iClipCallback != null && getTextFromClip(getContext())) {
                    iClipCallback.onPaste();
                    return true;
                } else {
                    LogCatUtil.DLog("college-tag", "paste event ...");
                }
                break;
            case android.R.id.cut:
                if (iClipCallback != null) {
                    // Cut and copy notify the callback first and then still run the normal action.
                    iClipCallback.onCut();
                }
                break;
            case android.R.id.copy:
                if (iClipCallback != null) {
                    iClipCallback.onCopy();
                }
                break;
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    private IClipCallback iClipCallback;

    public void setListener(IClipCallback iClipCallback) {
        this.iClipCallback = iClipCallback;
    }


    // Returns true when the clipboard text would exceed maxCount, so the paste is blocked.
    public boolean getTextFromClip(Context context) {


        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipDescription clipDescription = clipboardManager.getPrimaryClipDescription();
            if (clipDescription != null) {
                if (clipDescription.getLabel() != null) {
                    LogCatUtil.DLog("college-tag", "lable:  " + clipDescription.getLabel().toString());
                }
                if (clipData.getItemCount() > 0) {
                    if (clipData.getItemAt(0) != null) {
                        if (clipData.getItemAt(0).getText() != null) {
                            String text = clipData.getItemAt(0).getText().toString();
                            LogCatUtil.DLog("college-tag", "  text: " + text);
                            ClipboardManager cm = (ClipboardManager) (CustomEditView.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE));

                            if (!StringUtils.isEmpty(text)) {
                                // This first check ignores line breaks, so with an empty field a
                                // clip of 500 characters plus newlines passes against a limit of
                                // 500.
                                String n = text.replace("\n", "");
                                if (n.length() > maxCount) {
                                    setHint(hintDesc);
                                    return true;
                                }
                                if (getText() == null || StringUtils.isEmpty(getText().toString())) {
                                } else {
                                    // Here raw lengths are summed, newlines included. With a limit
                                    // of 500 and 450 characters already typed, a 60-character clip
                                    // gives 510 and is blocked, while a 50-character clip gives
                                    // exactly 500 and is allowed.
                                    if ((text.length() + getText().toString().length()) > maxCount) {
                                        setHint(hintDesc);
                                        return true;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // Returns false when there is no clip, the first item has no text, or the text fits.
        return false;
    }

    public interface IClipCallback {
        void onPaste();

        void onCut();

        void onCopy();
    }
}
