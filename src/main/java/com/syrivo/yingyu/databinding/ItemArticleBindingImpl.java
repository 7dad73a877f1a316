/*
 * Puts an ItemData's image resource and title onto imageView and titleText. mapBindings finds the
 * views once and fills a five-slot array. Bits in mDirtyFlags then record pending work:
 * setItemData ORs in 0x1, invalidateAll sets 0x2, and both call requestRebind. executeBindings
 * copies and clears the bits under the lock. If either bit was set, it reads the item and pushes
 * its values to both views. seeText and commentText are found by id, but nothing in this class
 * writes to them.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemArticleBindingImpl extends ItemArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots here: seeText goes to slot
        // 3 and commentText to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seeText, 3);
        sViewsWithIds.put(R.id.commentText, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, slots 0 to 4, matching the highest index cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Argument order maps the
        // slots as commentText 4, imageView 1, seeText 3, titleText 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views that get bound values, plus the root container, have their tags cleared.
        // setRootTag then links this binding to the root.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values (defaults when no item is set)
        // even if setItemData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2. executeBindings tests 0x3,
                // so this still forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero whenever a refresh is queued. The field's initial all-ones value also counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.itemData is the only variable id this layout accepts. Any other id returns false and
        // leaves the binding unchanged.
        if (com.syrivo.yingyu.BR.itemData == variableId) {
            // An object of another type under this id throws ClassCastException here.
            setItemData((com.syrivo.yingyu.entities.ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.syrivo.yingyu.entities.ItemData ItemData) {
        // The field is written outside the lock. Only the flag update is synchronized.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.itemData first, then queues the view refresh.
        notifyPropertyChanged(com.syrivo.yingyu.BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a setItemData that arrives during this
            // pass sets a new bit and queues another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.entities.ItemData itemData = mItemData;
        int itemDataImageRes = 0;
        java.lang.String itemDataTitle = null;

        // 0x3 covers both bits. For example, after only setItemData, dirtyFlags is 0x1, and 0x1 &
        // 0x3 is nonzero, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves imageRes at 0 and title at null, and those defaults are then
                // pushed to the views.
                if (itemData != null) {
                    // read itemData.imageRes
                    itemDataImageRes = itemData.getImageRes();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are updated whenever either bit was set. There is no per-property check.
            com.syrivo.yingyu.binding.BindingKt.setImageSrc(this.imageView, itemDataImageRes);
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
