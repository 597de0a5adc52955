/*
 * ItemTouchHelper callback for the picture grid: the movement flags lock position 0 and allow
 * dragging in four directions with swiping off. onMove reorders the adapter's String list to match
 * the visual move and notifies the adapter. onSelectedChanged reports the start of a drag and
 * clearView its end to an optional DragListener, which may be null and is checked on each call.
 */
package com.aries.chat.view;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.adapter.VoteImgRecycleAdapter;

import java.util.List;

/**
 * Drag handling for the vote picture grid: every cell but the add cell (position 0) can be
 * dragged in all four directions; the listener hears when a drag starts and ends.
 */
public class ImgItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        void dragState(boolean isDrag);

        void deleteState(boolean isDelete);
    }

    private final Context context;
    private DragListener dragListener;

    public ImgItemTouchHelperCallBack(Context context) {
        this.context = context;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With no flags, the add cell cannot be picked up at all.
        if (viewHolder.getAdapterPosition() == 0) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so onSwiped has nothing to handle.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The add cell keeps its place.
        if (to == 0) {
            return false;
        }
        // The cast expects the grid's adapter to be a VoteImgRecycleAdapter whose list indexes
        // equal adapter positions.
        VoteImgRecycleAdapter adapter = (VoteImgRecycleAdapter) recyclerView.getAdapter();
        List<String> data = adapter.getData();
        // Removal first, then insertion: moving from 3 to 1 takes index 3 out and puts it at 1,
        // shifting the old items 1 and 2 one step right.
        data.add(to, data.remove(from));
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the drag state signals a start; the end, when the held item is released, arrives
        // through clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (dragListener != null) {
            dragListener.dragState(false);
            // Each drag end also sends deleteState(false); nothing in this class sends true.
            dragListener.deleteState(false);
        }
    }
}
