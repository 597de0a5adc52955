/*
 * Concrete binding for item_organize_depart that shows a department node's name in a TextView and
 * shows an ImageView only when the node has children. The three views are kept in private fields
 * and found by their binding tags, because no id map is given. setItem and invalidateAll set dirty
 * bits and request a rebind. executeBindings later takes those bits under the lock. If the item
 * bit or the invalidate bit is set, it reads getName() and getChildren() and applies both results
 * together.
 */
package com.cyvano.aries.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean;

import java.util.List;

public class ItemOrganizeDepartBindingImpl extends ItemOrganizeDepartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds every view by its binding tag, so slots 0 to 2 hold
        // the root, the TextView and the ImageView.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    public ItemOrganizeDepartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views and the length of the array whose entries are cast to
        // fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemOrganizeDepartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each tag is cleared once its view is captured, because the tag only served to find that
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the name and the image state are applied before any setItem
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value is replaced by the invalidate bit alone;
                // executeBindings tests only the bits in the 0x3 mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "item" variable
        if (2 == variableId) {
            // Any other id returns false, and an object of the wrong type throws
            // ClassCastException here.
            setItem((OrganizeDepartTreeBean.OrganizeDepartTreeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrganizeDepartTreeBean.OrganizeDepartTreeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property id 2 that the item changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setItem or invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setItem that arrives during
            // binding sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrganizeDepartTreeBean.OrganizeDepartTreeItem item = mItem;
        String itemName = null;
        List<OrganizeDepartTreeBean.OrganizeDepartTreeItem> itemChildren = null;
        boolean itemChildrenNotNullItemChildrenSizeGt0 = false;
        int itemChildrenNotNullItemChildrenSizeGt0ViewVISIBLEViewGONE = 0;
        int itemChildrenSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both the name and the children stay null, so the text is
                // cleared and the image is hidden.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.children
                    itemChildren = item.getChildren();
                }


                // read item.children != null
                itemChildrenNotNullItemChildrenSizeGt0 = (itemChildren) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemChildrenNotNullItemChildrenSizeGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.children.size()
                itemChildrenSize = itemChildren != null ? itemChildren.size() : 0;


                // read (item.children != null) ? (item.children.size() > 0) : false
                itemChildrenNotNullItemChildrenSizeGt0ViewVISIBLEViewGONE = ((itemChildrenNotNullItemChildrenSizeGt0) ? ((itemChildrenSize > 0)) : (false)) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text; a null name clears the text.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            // Example: a node with 2 children gives VISIBLE, and an empty or null children list
            // gives GONE.
            this.mboundView2.setVisibility(itemChildrenNotNullItemChildrenSizeGt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
      flag mapping end*/
}
