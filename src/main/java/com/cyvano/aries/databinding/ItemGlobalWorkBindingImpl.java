/*
 * Concrete binding for item_global_work that shows or hides the ImageView according to the bound
 * task list entry. The constructor finds the four views, marks the binding dirty and requests a
 * first bind, and setItem sets another dirty bit and requests a rebind. The library later calls
 * executeBindings, which takes and clears the dirty bits under the object lock. If the item bit or
 * the invalidate bit was set, it works out the visibility from item.getTaskReportList(). The two
 * TextViews are found by id and are not updated here.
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

import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;
import com.dordenex.college.R;

import java.util.List;

public class ItemGlobalWorkBindingImpl extends ItemGlobalWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so mapBindings places tv_1 at index 2 and
        // tv_2 at index 3; slots 0 and 1 are filled from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(com.cyvano.aries.R.id.tv_2, 3);
    }

    public ItemGlobalWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the array that mapBindings returns, one slot for each view the
        // constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGlobalWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.cl2.setTag(null);
        this.iv1.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and schedules the first executeBindings, so the image starts
        // with the correct visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the single
                // invalidate bit; 0x2 falls inside the 0x3 mask that executeBindings tests.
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
            // A value of another type makes this cast throw ClassCastException; any id other than
            // 2 is ignored, and the method returns false.
            setItem((SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property id 2 that the item changed, before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setItem that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList item = mItem;
        List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem> itemTaskReportList = null;
        boolean itemTaskReportListNotNullItemTaskReportListSizeGt0 = false;
        int itemTaskReportListNotNullItemTaskReportListSizeGt0ViewVISIBLEViewGONE = 0;
        int itemTaskReportListSize = 0;

        // 0x3 covers the item bit and the invalidate bit, and either one forces the visibility to
        // be worked out again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the list null, and the image is then hidden.
                if (item != null) {
                    // read item.taskReportList
                    itemTaskReportList = item.getTaskReportList();
                }


                // read item.taskReportList != null
                itemTaskReportListNotNullItemTaskReportListSizeGt0 = (itemTaskReportList) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTaskReportListNotNullItemTaskReportListSizeGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.taskReportList.size()
                itemTaskReportListSize = itemTaskReportList != null ? itemTaskReportList.size() : 0;


                // read (item.taskReportList != null) ? (item.taskReportList.size() > 0) : false
                itemTaskReportListNotNullItemTaskReportListSizeGt0ViewVISIBLEViewGONE = ((itemTaskReportListNotNullItemTaskReportListSizeGt0) ? ((itemTaskReportListSize > 0)) : (false)) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a list of 3 entries gives VISIBLE, while an empty list, a null list or a
            // null item gives GONE, which also removes the image from layout.
            this.iv1.setVisibility(itemTaskReportListNotNullItemTaskReportListSizeGt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
      flag mapping end*/
}
