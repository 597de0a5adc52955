/*
 * Generated-style Butter Knife binder that looks up the views of SymbioticVideoCourseActivity and
 * writes them into its fields. It also routes clicks on the like, share and download buttons to
 * the activity's onViewClicked. The activity-only constructor delegates to the two-argument one
 * using the window's decor view as the search root. unbind must be called once, after binding, to
 * null every field and detach the three click listeners.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.view.CommonCollectionView;
import com.cyvano.aries.view.LiveTabLayout;

public class SymbioticVideoCourseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released, so a second unbind
     * throws.
     */
    private SymbioticVideoCourseActivity target;


    /**
     * Searches the whole window, so every id below must exist somewhere in the activity's content.
     */
    public SymbioticVideoCourseActivity_ViewBinding(SymbioticVideoCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if its id is missing or has the wrong type, so a layout
     * change that drops one of these views fails at bind time rather than later.
     */
    public SymbioticVideoCourseActivity_ViewBinding(final SymbioticVideoCourseActivity target, View source) {
        this.target = target;

        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", AriesVideoView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LiveTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);

        // The three buttons share one handler and the activity tells them apart by the clicked
        // view; the raw view is kept in a field so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
        target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", TextView.class);
        likeView = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the first
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onViewClicked'");
        target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.id_chat_edit_port, "field 'editText'", EditText.class);
        target.btn_collection = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'btn_collection'", CommonCollectionView.class);
    }

    @Override
    public void unbind() {
        SymbioticVideoCourseActivity target = this.target;
        // Reading target into a local first lets the null check and the clearing happen on one
        // snapshot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
        target.tab = null;
        target.mViewpager = null;
        target.btnLike = null;
        target.btnShare = null;
        target.btn_download = null;
        target.tv_count = null;
        target.editText = null;
        target.btn_collection = null;

        // Listeners are removed because they hold a reference to the activity through target.
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }

    /**
     * Only the views that carry click listeners are remembered; plain field bindings need no
     * teardown.
     */
    private View likeView;
    private View shareView;
    private View downloadView;
}
