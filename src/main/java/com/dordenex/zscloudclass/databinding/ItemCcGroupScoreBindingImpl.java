/*
 * Binds one group's score row. setItem stores a GroupScoreItem, marks it dirty and asks for a
 * rebind, and executeBindings later reads the item's groupInfo to fill in the group name and a
 * member count such as "5人". The dirty bits are shared state guarded by synchronizing on the
 * binding: bit 0x1 means the item changed, and bit 0x2 means invalidateAll asked for a full
 * refresh. The constructor captures the views from the inflated layout and ends with
 * invalidateAll, so the first pass writes both texts even before any item is set.
 */
package com.dordenex.zscloudclass.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordenex.zscloudclass.BR;
import com.dordenex.zscloudclass.R;

public class ItemCcGroupScoreBindingImpl extends ItemCcGroupScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached only by id take the slots after the three expression-bound ones (root 0,
        // name 1, member count 2), giving the seven slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_seq, 3);
        sViewsWithIds.put(R.id.tv_silver_count, 4);
        sViewsWithIds.put(R.id.tv_gold_count, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvMemberCount;

    public ItemCcGroupScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View _root) {
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCcGroupScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View _root, Object[] bindings) {
        // The superclass fields are filled in its parameter order, not by slot number:
        // recyclerView is slot 6, gold count 5, name 1, seq 3 and silver count 4.
        super(bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the three views that carry expressions have their tags reset to null once they are
        // captured.
        this.rootLayout.setTag(null);
        this.tvMemberCount = (android.widget.TextView) bindings[2];
        this.tvMemberCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing them, so a pending item bit is
                // dropped. The 0x2 bit alone still passes the 0x3 mask in executeBindings, which
                // rereads mItem anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether an item change or a full refresh, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than item is ignored and reported as not set by returning false.
        if (BR.item == variableId) {
            setItem((com.dordenex.zscloudclass.bean.CloudClassMessageBean.GroupScoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dordenex.zscloudclass.bean.CloudClassMessageBean.GroupScoreItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules a later executeBindings pass instead of writing the views here.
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
            // The flags are copied and cleared inside the lock, so a setItem that arrives during
            // the view updates sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordenex.zscloudclass.bean.CloudClassMessageBean.GroupScoreItem item = mItem;
        java.lang.String javaLangStringX = null;
        int javaUtilListUsersSize = 0;
        com.aries.common.bean.GroupListBean.Group groupListGroupGroupInfo = null;
        java.lang.String groupListGroupGroupInfoGroupName = null;
        java.util.List<com.aries.common.bean.GroupListBean.User> groupListGroupGroupInfoUsers = null;

        // Both bits feed the same two outputs, so either one recomputes everything.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read item.groupInfo
                    groupListGroupGroupInfo = (item != null) ? item.getGroupInfo() : null;


                    // A null item or a null groupInfo leaves the name and users null, and a null
                    // list counts as zero. So an empty row shows "0人" and a cleared name, while a
                    // group with three users gives a size of 3 and "3人".
                    if (groupListGroupGroupInfo != null) {
                        // read groupInfo.groupName
                        groupListGroupGroupInfoGroupName = groupListGroupGroupInfo.groupName;
                        // read groupInfo.users
                        groupListGroupGroupInfoUsers = groupListGroupGroupInfo.users;
                    }


                    // read groupInfo.users.size()
                    javaUtilListUsersSize = (groupListGroupGroupInfoUsers != null) ? groupListGroupGroupInfoUsers.size() : 0;


                    // read groupInfo.users.size() + "人"
                    javaLangStringX = javaUtilListUsersSize + "人";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the member count and name are written here; the seq, silver, gold and
            // recyclerView views are never touched by this method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberCount, javaLangStringX);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, groupListGroupGroupInfoGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
