/*
 * Renders a questionnaire row and routes its two clicks back to the adapter. setItem (bit 0x1),
 * setHost (bit 0x2) and invalidateAll (bit 0x4) mark a shared dirty field guarded by synchronizing
 * on the binding. executeBindings turns item.haveCommit into the button's text, background and
 * enabled state and the icon's visibility, and also writes the title. The click listeners are
 * attached on the pass after invalidateAll; at click time _internalCallbackOnClick reads the
 * current host and item and calls onJumpEdit or onJumpResult. Setting only the host updates no
 * view, because host is read solely when a click arrives.
 */
package com.dordenex.zscloudclass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.dordenex.zscloudclass.BR;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.generated.callback.OnClickListener;

public class ItemCcQuessionBindingImpl extends ItemCcQuessionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map: all four views (root, title, button text, icon) are found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Each listener wrapper carries a source id that _internalCallbackOnClick switches on:
     * mCallback3 has id 2 for the icon, and mCallback2 has id 1 for the text button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemCcQuessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCcQuessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSeq.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Both wrappers are created once here and attached in executeBindings under bit 0x4, not
        // on every pass.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After the constructor's call, 0x4 is the only pending bit. The first pass
                // therefore both writes the item views, since 0x4 is inside the 0x5 mask, and
                // attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The item and host ids are handled; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.aries.chat.model.QuestionnareListBean) variable);
        }
        else if (BR.host == variableId) {
            setHost((com.dordenex.zscloudclass.adapter.CcQuestionListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.aries.chat.model.QuestionnareListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHost(@Nullable com.dordenex.zscloudclass.adapter.CcQuestionListAdapter Host) {
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.host);
        // Bit 0x2 falls outside both masks, so the rebind scheduled here writes no view; the new
        // host takes effect at the next click.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the view
            // writes raises bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aries.chat.model.QuestionnareListBean item = mItem;
        com.dordenex.zscloudclass.adapter.CcQuestionListAdapter host = mHost;
        java.lang.String itemTitle = null;
        boolean itemHaveCommit = false;
        android.graphics.drawable.Drawable mboundView2ItemHaveCommitDrawable = null;
        java.lang.String mboundView2ItemHaveCommitText = null;
        boolean mboundView2ItemHaveCommitEnabled = false;
        int mboundView3ItemHaveCommitVisibility = 0;

        // The 0x5 mask means the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves haveCommit false and the title null, so the row shows the
                // unfinished state: "填写", enabled, icon hidden and an empty title.
                if (item != null) {
                    // read item.haveCommit
                    itemHaveCommit = item.getHaveCommit();
                    // read item.title
                    itemTitle = item.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHaveCommit) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.haveCommit ? @drawable/shape_808080_2 : @drawable/shape_ffa421_2
                mboundView2ItemHaveCommitDrawable = ((itemHaveCommit) ? (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shape_808080_2)) : (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shape_ffa421_2)));
                // read item.haveCommit ? View.VISIBLE : View.GONE
                mboundView3ItemHaveCommitVisibility = ((itemHaveCommit) ? (0) : (8));
                // read item.haveCommit ? "已完成" : "填写"
                mboundView2ItemHaveCommitText = ((itemHaveCommit) ? ("已完成") : ("填写"));
                // read !item.haveCommit
                mboundView2ItemHaveCommitEnabled = !itemHaveCommit;
        }
        // When haveCommit is true the row shows "已完成", shape_808080_2, a disabled button and the
        // icon VISIBLE (0). When it is false it shows "填写", shape_ffa421_2, an enabled button and
        // the icon GONE (8).
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2ItemHaveCommitDrawable);
            // A disabled view gets no clicks from touch. A committed row can therefore reach only
            // the icon's onJumpResult, and an unfinished row only the button's onJumpEdit, because
            // its icon is gone.
            this.mboundView2.setEnabled(mboundView2ItemHaveCommitEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2ItemHaveCommitText);
            this.mboundView3.setVisibility(mboundView3ItemHaveCommitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeq, itemTitle);
        }
        // Only the full refresh bit attaches the listeners. They read host and item at click time,
        // so later changes to either need no reattach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 is the icon, which forwards the current item to the host's onJumpResult.
            case 2: {
                // localize variables for thread safety
                // host
                com.dordenex.zscloudclass.adapter.CcQuestionListAdapter host1 = mHost;
                // item
                com.aries.chat.model.QuestionnareListBean item2 = mItem;
                // host != null
                boolean hostJavaLangObjectNull1 = false;



                // A null host drops the click. item2 may still be null and is passed on as it is.
                hostJavaLangObjectNull1 = (host1) != (null);
                if (hostJavaLangObjectNull1) {




                    host1.onJumpResult(item2);
                }
                break;
            }
            // Source id 1 is the text button, which forwards the current item to onJumpEdit.
            case 1: {
                // localize variables for thread safety
                // host
                com.dordenex.zscloudclass.adapter.CcQuestionListAdapter host2 = mHost;
                // item
                com.aries.chat.model.QuestionnareListBean item3 = mItem;
                // host != null
                boolean hostJavaLangObjectNull2 = false;



                hostJavaLangObjectNull2 = (host2) != (null);
                // As with the icon, a missing host means the click is ignored.
                if (hostJavaLangObjectNull2) {




                    host2.onJumpEdit(item3);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change events never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
