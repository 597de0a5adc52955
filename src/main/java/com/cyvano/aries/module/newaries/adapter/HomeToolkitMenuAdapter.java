/*
 * Lists toolkit menu entries, each showing a title, an icon and an optional count badge. Icons
 * fall back to bundled images keyed by the entry's numeric code when no icon URL is given. notify
 * and clear change the counts held in the adapter's data and trigger a redraw, so the badge
 * follows the latest num.
 */
package com.cyvano.aries.module.newaries.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.MyContentMenuList;

import java.util.HashMap;
import java.util.Map;

public class HomeToolkitMenuAdapter extends BaseQuickAdapter<MyContentMenuList.MyContentMenu, BaseViewHolder> {


    /**
     * Maps a menu code, parsed as an integer, to a bundled icon; codes 1 to 4 are filled in the
     * constructor.
     */
    private Map<Integer, Integer> icons = new HashMap<>();

    public HomeToolkitMenuAdapter() {

        super(R.layout.item_toolkit_menu_layout, null);
        icons.put(1, R.mipmap.toolkit_order);
        icons.put(2, R.mipmap.toolkit_notebook);
        icons.put(3, R.mipmap.toolkit_collect);
        icons.put(4, R.mipmap.toolkit_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyContentMenuList.MyContentMenu item) {
        ImageView iv = helper.getView(R.id.img);
        helper.setText(com.necer.R.id.tv_title, item.getModuleName());

        // parseInt runs only when the icon URL is empty, because of the short-circuit &&; then a
        // non-numeric code throws NumberFormatException. Example: icon "" and code "3" shows
        // toolkit_collect, while an empty icon with code "9" falls through to Glide.
        if (TextUtils.isEmpty(item.getIcon()) && icons.get(Integer.parseInt(item.getCode())) != null) {
            iv.setImageResource(icons.get(Integer.parseInt(item.getCode())));
        } else {
            Glide.with(mContext).load(item.getIcon()).into(iv);
        }
        TextView tv_notice_count = helper.getView(R.id.tv_notice_count);
        // Example: num 5 shows "5个"; zero or a negative num hides the badge with INVISIBLE, so it
        // still takes its space in the row.
        if (item.getNum() > 0) {
            tv_notice_count.setText(String.format("%d个", item.getNum()));
            tv_notice_count.setVisibility(View.VISIBLE);
        } else {
            tv_notice_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Updates every entry whose code matches, so duplicate codes all receive the same num; code
     * must be non-null.
     */
    public void notify(String code, int num) {
        for (int i = 0; i < getData().size(); i++) {
            if (code.equals(getData().get(i).getCode())) {
                getData().get(i).setNum(num);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Resets every entry's count to zero so all badges become hidden on the next bind.
     */
    public void clear() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setNum(0);
            notifyDataSetChanged();
        }
    }

}
