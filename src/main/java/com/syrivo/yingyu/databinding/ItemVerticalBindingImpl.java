/*
 * Concrete vertical item binding: maps three tagged views plus the root, keeps one ItemData and a
 * dirty-flag word, and on rebind writes the data's image and two texts. setItemData and
 * invalidateAll set flags and request a rebind; executeBindings takes and clears them.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemVerticalBindingImpl extends ItemVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone, so the bindings array holds only the root and the three
        // tagged views, size 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, 3 the subtitle and 2 the title; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared after mapping; only the root keeps a binding tag, through setRootTag.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 means refresh all; the constructor's call replaces the all-ones initial
                // value with it.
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
        // Returns false for any id other than itemData.
        if (com.syrivo.yingyu.BR.itemData == variableId) {
            setItemData((com.syrivo.yingyu.entities.ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.syrivo.yingyu.entities.ItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Flag 0 marks itemData as changed before listeners are notified and a rebind is
            // queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrivo.yingyu.BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under one lock keeps a concurrent setItemData from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.entities.ItemData itemData = mItemData;
        int itemDataImageRes = 0;
        java.lang.String itemDataSubTitle = null;
        java.lang.String itemDataTitle = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so all three views are written
        // even if itemData was never set.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null itemData leaves image resource 0 and null texts for the adapters.
                if (itemData != null) {
                    // read itemData.imageRes
                    itemDataImageRes = itemData.getImageRes();
                    // read itemData.subTitle
                    itemDataSubTitle = itemData.getSubTitle();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.syrivo.yingyu.binding.BindingKt.setImageSrc(this.imageView, itemDataImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, itemDataSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
        flag mapping end*/
}
