/*
 * Lists recorded URLs in a RecyclerView with alternating text colors. Long-pressing a row opens a
 * menu that either copies the URL or re-sends it as an empty-form POST on a pool thread. The
 * response body is then indented by formatString and shown in a dialog on the UI thread, where
 * tapping the text copies it. The adapter only reads the list it is given and does not watch it,
 * so callers must notify it of changes.
 */
package com.lantalio.net.netr.urlprint;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenex.applib.util.ActivityUtils;
import com.dordenex.applib.util.ClipboardUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.ToastUtils;
import com.lantalio.common.util.utils.ThreadPoolFactory;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.R;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUrlPrintAdapter extends RecyclerView.Adapter<HttpUrlPrintAdapter.MyHolder> {
    private List<String> listContent;
    /**
     * White for even positions and red for odd ones, chosen by the low bit of the position.
     */
    private final int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ff0000")};

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_http_urlprint, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder viewHolder, int i) {
        viewHolder.setText(listContent.get(i), colors[i & 0x1]);
    }

    @Override
    public int getItemCount() {
        // Until setData runs the list is null and the adapter shows no rows.
        return null == listContent ? 0 : listContent.size();
    }

    /**
     * Stores the caller's list by reference and does not notify; rows change only after a notify
     * call.
     */
    public void setData(List<String> listContent) {
        this.listContent = listContent;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // The menu is anchored to the row's parent, the RecyclerView, not to the row
                    // itself.
                    final PopupMenu popupMenuCompat = new PopupMenu(v.getContext(), (View) v.getParent());
                    popupMenuCompat.inflate(R.menu.httplib_menu_urlprint);
                    popupMenuCompat.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.httplib_menu_copy) {
                                // Both actions read the text back from the row's text1 view,
                                // trimmed, rather than from the list.
                                ClipboardUtils.copyText(((TextView) v.findViewById(android.R.id.text1)).getText().toString().trim());
                                ToastUtils.showShort("已复制");
                            } else if (item.getItemId() == R.id.httplib_menu_request) {
                                requestData(((TextView) v.findViewById(android.R.id.text1)).getText().toString().trim());
                            }

                            popupMenuCompat.dismiss();
                            return true;
                        }
                    });
                    popupMenuCompat.show();
                    return true;
                }
            });
        }

        private void requestData(final String url) {
            ThreadPoolFactory.getDefaultThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The URL is always requested as a POST with an empty form body.
                    Request request = new Request.Builder().url(url)
                            .method("POST", new FormBody.Builder().build())
                            .build();
                    try {
                        // newBuilder copies the shared client's settings, so clearing interceptors
                        // here affects only this one call, which goes out without the app's
                        // interceptors.
                        OkHttpClient.Builder newBuilder = AbleClient.okHttpClient().newBuilder();
                        newBuilder.interceptors().clear();
                        Response response = newBuilder.build().newCall(request).execute();
                        if (null != response.body()) {
                            // The body is read on the pool thread because reading it does network
                            // I/O; only the resulting string is passed to the UI thread.
                            String string = response.body().string();
                            showResponseDialog(string);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                    }
                }
            });
        }

        private void showResponseDialog(final String body) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is attached to the current top activity, not to the row's own
                    // context.
                    Dialog dialog = new Dialog(ActivityUtils.getTopActivity());
                    dialog.setContentView(R.layout.httplib_dialog_printurl);
                    ((TextView) dialog.findViewById(R.id.tv_response)).setText(formatString(body));
                    ((TextView) dialog.findViewById(R.id.tv_response)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        // 该view和上面的TextView是同一个
                        public void onClick(View v) {
                            ClipboardUtils.copyText(((TextView) v).getText().toString().trim());
                            ToastUtils.showShort("已复制");
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
        }

        public void setText(String text, int color) {
            ((TextView) itemView.findViewById(android.R.id.text1)).setText(text);
            ((TextView) itemView.findViewById(android.R.id.text1)).setTextColor(color);
        }
    }

    /**
     * Indents JSON-like text by tracking bracket depth: each opening bracket is put on a new line
     * and adds a tab, each closing bracket removes a tab and goes on its own line, and each comma
     * ends the line. For {"a":1,"b":[2]} the output is \n{\n\t"a":1,\n\t"b":\n\t[\n\t\t2\n\t]\n}.
     */
    private static String formatString(String content) {
        StringBuilder format = new StringBuilder();
        int index = 0;
        String ls = String.valueOf('\n');
        // 当前缩进，跨字符保留
        String split = "";
        while (index < content.length()) {
            char c = content.charAt(index++);
            switch (c) {
                case '[':
                case '{':
                    format.append(ls + split + c + "\n");
                    split += "\t";
                    format.append(split);
                    break;
                case ']':
                case '}':
                    // replaceFirst drops one tab; on an unmatched closing bracket the indent is
                    // already empty and stays at zero.
                    split = split.replaceFirst("\t", "");
                    format.append(ls + split + c);
                    break;
                case ',':
                    format.append(c + ls + split);
                    break;
                default:
                    format.append(c);
                    break;
            }

        }
        return format.toString();
    }

}
