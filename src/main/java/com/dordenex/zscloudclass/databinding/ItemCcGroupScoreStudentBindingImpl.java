/*
 * Fills a student row from a GroupListBean.User. setItem records the user and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings consumes either bit to write the user's name and
 * role name into two TextViews. The bits live in one field guarded by synchronizing on the
 * binding. The constructor ends with invalidateAll, so the first pass runs even when no user has
 * been set.
 */
package com.dordenex.zscloudclass.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordenex.zscloudclass.BR;

public class ItemCcGroupScoreStudentBindingImpl extends ItemCcGroupScoreStudentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no id map: every view in the three-slot array is located through its binding
        // tag (root 0, name 1, role name 2).
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvRoleName;

    public ItemCcGroupScoreStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View _root) {
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCcGroupScoreStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View _root, Object[] bindings) {
        // Only the name view is passed up to the superclass; the role name view stays private to
        // this class.
        super(bindingComponent, _root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRoleName = (android.widget.TextView) bindings[2];
        this.tvRoleName.setTag(null);
        // Each bound view's tag is reset to null once the view is captured.
        this.tvName.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the pending bits instead of ORing them. Either bit makes
                // executeBindings reread mItem, so a pending user change is still shown.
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
        // Any variable id other than item returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((com.aries.common.bean.GroupListBean.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.aries.common.bean.GroupListBean.User Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The view writes are deferred to a later executeBindings pass.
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
            // Swapping the flags out under the lock means a setItem that lands during the view
            // writes leaves new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringRoleName = null;
        com.aries.common.bean.GroupListBean.User item = mItem;
        java.lang.String javaLangStringName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read item != null
                    boolean javaLangObjectItemNull = (item) != (null);
                    // read item == null ? null : item.roleName
                    javaLangStringRoleName = (javaLangObjectItemNull) ? (item.roleName) : (null);


                    if (javaLangObjectItemNull) {
                        // read item.name
                        javaLangStringName = (item).name;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoleName, javaLangStringRoleName);
            // Both views are written on every pass that either bit triggers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, javaLangStringName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
