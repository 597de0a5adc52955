/*
 * Binds vote picture paths into a RecyclerView where position 0 is an add-picture tile and every
 * other position is a picture that opens VoteImagePagerActivity with deletion allowed. A
 * drag-delete on a picture is reported through the OnItemClickListener given to the constructor.
 * Tapping the first tile calls the AddImgLintenr set with setAddImgLintenr, which must be set
 * before that tap. The context must be an Activity, because the transition code casts it.
 */
package com.aries.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.aries.chat.R;
import com.aries.chat.activity.VoteImagePagerActivity;
import com.aries.chat.view.DragDeleteContainer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteImgRecycleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    /**
     * Holds the same list passed to super, so the array sent to the pager includes the add tile's
     * entry at index 0 and its indices line up with adapter positions.
     */
    private List<String> data;
    private VoteImgRecycleAdapter.OnItemClickListener itemClickListener;
    AddImgLintenr mAddImgLintenr;
    public VoteImgRecycleAdapter(List<String> pics, Context context, VoteImgRecycleAdapter.OnItemClickListener onItemClickListener) {
        super(R.layout.chat_adapter_vote_img,pics);
        this.context = context;
        this.itemClickListener = onItemClickListener;
        data = pics;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String res) {
        // The position is read at bind time and captured by the listeners below, so they use the
        // position from the latest bind.
        int i = baseViewHolder.getAdapterPosition();
        final ImageView iv = baseViewHolder.getView(R.id.photo_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iv.setTransitionName("image" + i);
        }
        Glide.with(context).load(res)
                .placeholder(R.mipmap.common_ic_default_vertical)
                .into(iv);
        // Position 0 is the add tile, and tapping it asks the host to add a picture.
        if (i == 0) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAddImgLintenr.addImg();
                }
            });
        } else {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoteImagePagerActivity.class);
                    intent.putExtra("imageUrls", data.toArray(new String[data.size()]));
                    // The index equals the adapter position, e.g. tapping position 2 opens the
                    // pager at array element 2.
                    intent.putExtra("image_index", i);
                    // true lets the pager offer deletion here.
                    intent.putExtra("can_image_delete", true);

                    ActivityOptionsCompat compat;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, iv, iv.getTransitionName());
                    } else {
                        compat = ActivityOptionsCompat.makeScaleUpAnimation(iv,
                                iv.getWidth() / 2, iv.getHeight() / 2, 0, 0);
                    }
                    // Request code 9 lets the host Activity pick out the pager's result.
                    ActivityCompat.startActivityForResult((Activity) context, intent, 9, compat.toBundle());
                }
            });
        }
        // A drag-delete on the add tile is ignored; on any other tile the position and the view go
        // to onLongClick.
        DragDeleteContainer.attach(iv, new DragDeleteContainer.Callback() {
            @Override
            public void onDelete() {
                if (i == 0) {
                    return;
                }
                itemClickListener.onLongClick(i, iv);
            }
        });
    }


    public interface OnItemClickListener {
        void onLongClick(int position, View view);
    }

    public void setAddImgLintenr(AddImgLintenr mAddImgLintenr) {
        this.mAddImgLintenr = mAddImgLintenr;
    }

    public interface AddImgLintenr {
        void addImg();
    }

}
