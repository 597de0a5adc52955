/*
 * Renders one personal score row. setItem stores a UserScoreItem and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings reads item.userInfo to put the user's name and
 * role title into two TextViews. The bits share one field guarded by synchronizing on the binding,
 * and the constructor calls invalidateAll so the first pass happens right after inflation. The
 * sequence, avatar, gold and silver views are exposed to callers, but no code here writes to them.
 */
package com.dordenex.zscloudclass.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordenex.zscloudclass.BR;
import com.dordenex.zscloudclass.R;

public class ItemCcPersonalScoreBindingImpl extends ItemCcPersonalScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views follow the three tagged slots (root 0, user name 1, desc 2), making seven
        // entries for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_seq, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_silver_count, 5);
        sViewsWithIds.put(R.id.tv_gold_count, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvUserName;

    public ItemCcPersonalScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View _root) {
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCcPersonalScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View _root, Object[] bindings) {
        // The parameter order differs from the slot order: avatar is slot 4, desc 2, gold 6, seq 3
        // and silver 5.
        super(bindingComponent, _root, 0
            , (com.aries.common.widget.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the three bound views (root, user name, desc) have their tags reset after capture.
        this.rootLayout.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[1];
        this.tvUserName.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits. Either bit makes executeBindings reread mItem,
                // so no item change is missed.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than item returns false.
        if (BR.item == variableId) {
            setItem((com.dordenex.zscloudclass.bean.CloudClassMessageBean.UserScoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dordenex.zscloudclass.bean.CloudClassMessageBean.UserScoreItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Defers the view writes to a later executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates made while the views are
            // being written raise new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserInfoName = null;
        com.dordenex.zscloudclass.bean.CloudClassMessageBean.UserScoreItem item = mItem;
        java.lang.String itemUserInfoRoleTitle = null;
        com.dordenex.zscloudclass.bean.CloudClassMessageBean.User itemUserInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read item.userInfo
                    itemUserInfo = (item != null) ? item.getUserInfo() : null;


                    if (itemUserInfo != null) {
                        // read item.userInfo.name
                        itemUserInfoName = itemUserInfo.getName();
                        // read item.userInfo.roleTitle
                        itemUserInfoRoleTitle = itemUserInfo.getRoleTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together, and only when bit 0x1 or 0x2 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemUserInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, itemUserInfoRoleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
