/*
 * A focusable popup, 300 dp wide and full height, that shows an episode list in a vertical
 * RecyclerView. The constructor inflates the layout and fixes the size and dismiss behaviour.
 * Items only appear once the caller hands an adapter to setAdapter.
 */
package tv.danmaku.ijk.media.example.widget.decorate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 分集选择弹窗: the episode list of the landscape player, on the adapter the caller sets.
 */
public class IjkVideoSelectPopupWindow extends PopupWindow {
    private RecyclerView mRecyclerView;

    public IjkVideoSelectPopupWindow(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout params from the XML are ignored and the
        // size comes from setWidth and setHeight below.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ijk_popup_select_lanscape, null, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.ijk_popup_select_lanscape_recycleview);
        TextView title = (TextView) rootView.findViewById(R.id.ijk_popup_select_lanscape_title);
        title.setText("选集");
        setContentView(rootView);
        // A fully transparent background gives the window a background drawable without drawing
        // any colour.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(DisplayUtil.dip2px(context, 300));
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as back, and outside touchable lets a tap
        // outside it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The layout manager is set here so a list can be laid out as soon as an adapter is set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Gives callers the list itself, for example to scroll it or add decorations.
     */
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }
}
