/*
 * Binds one video row from a CcVideoItem: an optional chapter header, a combined
 * sequence-and-title line, a play count, and a duration formatted by DateUtils.time2mmss. Setters
 * mark dirty bits and request a rebind. executeBindings snapshots those bits, derives every
 * display string from the item and writes them to the views. On full invalidation it also attaches
 * the one click listener. Clicking the container hands the current item to
 * CcVideoListAdapter.onJumpPlay when a host is set. The host never affects what is drawn.
 */
package com.dordenex.tcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aries.common.util.DateUtils;
import com.dordenex.tcc.BR;
import com.dordenex.tcc.generated.callback.OnClickListener;

public class ItemCcVideoBindingImpl extends ItemCcVideoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * This is the only listener, with source id 1, and it is attached to the ConstraintLayout
     * mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemCcVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped. Indices 4 and 3 become tv1 and tvSeq in the parent, and indices 0,
        // 1, 2 and 5 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCcVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tv1.setTag(null);
        this.tvSeq.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which falls inside mask 0x5. A full pass therefore refreshes
                // every text and also attaches the listener.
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
        // Any id other than item or host leaves the binding untouched and reports false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.dordenex.tcc.bean.CcVideoList.CcVideoInfo.CcVideoItem) variable);
        }
        else if (BR.host == variableId) {
            setHost((com.dordenex.tcc.adapter.CcVideoListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dordenex.tcc.bean.CcVideoList.CcVideoInfo.CcVideoItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so an item change recomputes every text and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHost(@Nullable com.dordenex.tcc.adapter.CcVideoListAdapter Host) {
        this.mHost = Host;
        synchronized(this) {
            // Bit 0x2 is outside every mask tested in executeBindings, so changing the host
            // redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set by a concurrent setter survive
            // until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordenex.tcc.bean.CcVideoList.CcVideoInfo.CcVideoItem item = mItem;
        com.dordenex.tcc.adapter.CcVideoListAdapter host = mHost;
        java.lang.String itemChapterName = null;
        boolean itemDisplayTitle = false;
        int mboundView1AndroidVisibilityItemDisplayTitleViewGONEViewVISIBLE = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemChapterSort = null;
        java.lang.String lessonSortSuffix = null;
        int itemTotalVideoSecInt0 = 0;
        int itemVideoWatchNumInt = 0;
        java.lang.String mboundView5ItemTotalVideoSecIntDateUtilsTime2mmssItemTotalVideoSecInt0 = null;
        java.lang.String tv1ItemVideoWatchNumIntStringBuildervideoWatchNum = null;
        boolean itemLessonSortEmpty = false;
        java.lang.String itemLessonSort = null;
        java.lang.String tvSeqText = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the numbers at 0, the strings null and displayTitle false.
                // The header is hidden, the duration is formatted from 0, and tv1 starts with 0.
                if (item != null) {
                    // read item.totalVideoSec
                    itemTotalVideoSecInt0 = item.getTotalVideoSec();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.videoWatchNum
                    itemVideoWatchNumInt = item.getVideoWatchNum();
                    // read item.chapterName
                    itemChapterName = item.getChapterName();
                    // read item.chapterSort
                    itemChapterSort = item.getChapterSort();
                    // read item.displayTitle
                    itemDisplayTitle = item.getDisplayTitle();
                    // read item.lessonSort
                    itemLessonSort = item.getLessonSort();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDisplayTitle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read DateUtils.time2mmss(item.totalVideoSec)
                mboundView5ItemTotalVideoSecIntDateUtilsTime2mmssItemTotalVideoSecInt0 = DateUtils.time2mmss(itemTotalVideoSecInt0);
                // read item.videoWatchNum+"次播放"
                tv1ItemVideoWatchNumIntStringBuildervideoWatchNum = (itemVideoWatchNumInt) + ("次播放");
                // read item.displayTitle ? View.VISIBLE : View.GONE
                mboundView1AndroidVisibilityItemDisplayTitleViewGONEViewVISIBLE = ((itemDisplayTitle) ? (0) : (8));

                // read TextUtils.isEmpty(item.lessonSort)
                itemLessonSortEmpty = android.text.TextUtils.isEmpty(itemLessonSort);
            if((dirtyFlags & 0x5L) != 0) {
                // TextUtils.isEmpty treats null and an empty string alike, so either one selects
                // the plain single-space separator.
                if(itemLessonSortEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Bit 0x8 was set just above only for a non-empty lessonSort, so the dotted suffix is
        // built only when it will be used.
        if ((dirtyFlags & 0x8L) != 0) {
                // read "."+item.lessonSort+" "
                lessonSortSuffix = ("." + itemLessonSort) + (" ");
        }
        // For example, chapterSort 2, lessonSort 3 and title Intro give "2.3 Intro". An empty
        // lessonSort gives "2 Intro".
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.chapterSort+(lessonSort empty ? " " : "."+item.lessonSort+" ")+item.title
                tvSeqText = ((itemChapterSort) + ((itemLessonSortEmpty) ? (" ") : (lessonSortSuffix))) + (itemTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When displayTitle is true the chapter-name header is shown (0 is VISIBLE). When
            // false it is removed from the layout (8 is GONE).
            this.mboundView1.setVisibility(mboundView1AndroidVisibilityItemDisplayTitleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemChapterName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5ItemTotalVideoSecIntDateUtilsTime2mmssItemTotalVideoSecInt0);
            // The play count is followed by a fixed text suffix, so a count of 120 shows 120 and
            // then that suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, tv1ItemVideoWatchNumIntStringBuildervideoWatchNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeq, tvSeqText);
        }
        // The listener is attached only on full invalidation, since it reads mHost and mItem at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // host
        com.dordenex.tcc.adapter.CcVideoListAdapter host = mHost;
        // item
        com.dordenex.tcc.bean.CcVideoList.CcVideoInfo.CcVideoItem item = mItem;
        // host != null
        boolean hostJavaLangObjectNull = false;


        // host != null
        hostJavaLangObjectNull = (host) != (null);
        // sourceId is never checked because this row has one listener. A null host makes the click
        // do nothing, while a null item is still forwarded.
        if (hostJavaLangObjectNull) {




            host.onJumpPlay(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0, so no field change
        // can require a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
