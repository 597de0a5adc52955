/*
 * Feeds a RecyclerView an effectively endless run of rows, each showing three different sample
 * pictures picked at random from nine local images. onBindViewHolder draws fresh indices from
 * getRandom on every bind, so a row scrolled back into view shows a new set. The user list passed
 * to the constructor is only held.
 */
package com.aries.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class LoopAdapter extends RecyclerView.Adapter<LoopAdapter.MyViewHolder> {

    /**
     * Nine entries, so any index getRandom can return (0 to 8) falls inside this array.
     */
    private int[] localPicArray = {R.mipmap.sample1,R.mipmap.sample2,R.mipmap.sample3,R.mipmap.sample4,R.mipmap.sample5,R.mipmap.sample6,R.mipmap.sample7,R.mipmap.sample8,R.mipmap.sample9};
    private List<GroupListBean.User> personList;

    public LoopAdapter(List<GroupListBean.User> personList) {
        this.personList = personList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flipper_content,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoopAdapter.MyViewHolder holder, int position) {
        // Asks for exactly 3 indices, the number bindView reads.
        holder.bindView(getRandom(3));
    }

    //生成随机数，防止重复
    public Object[] getRandom(int n) {
        // The set drops duplicates, so the loop runs until it holds n distinct values in 0..8; n
        // above 9 never finishes. The returned array holds Integer objects, e.g. [2, 5, 7], in the
        // set's iteration order.
        Random rand = new Random();
        Object[] result = new Object[n];
        HashSet<Integer> set = new HashSet<>();
        //添加
        while (set.size() < n) {
            set.add(rand.nextInt(9));
        }
        return set.toArray();

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items let the list scroll practically without end, and every position
        // binds the same way.
        return Integer.MAX_VALUE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView imageView1;
        private final CircleImageView imageView2;
        private final CircleImageView imageView3;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.imageView1);
            imageView2 = itemView.findViewById(R.id.imageView2);
            imageView3 = itemView.findViewById(R.id.imageView3);
        }

        public void bindView(Object[] random) {
            // Each Object is unboxed to an int and used as an index into localPicArray.
            ViewUtils.intoUserIv(localPicArray[(int)random[0]], imageView1);
            ViewUtils.intoUserIv(localPicArray[(int)random[1]], imageView2);
            ViewUtils.intoUserIv(localPicArray[(int)random[2]],imageView3);
        }
    }
}
