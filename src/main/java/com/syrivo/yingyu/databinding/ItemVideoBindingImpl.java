/*
 * Concrete video item binding: maps the root and two text views, keeps one VideoItem and a
 * dirty-flag word, and on rebind sets the number text, its colour from the item's textColor
 * string, and the title. setVideoItem and invalidateAll set flags and request a rebind;
 * executeBindings takes and clears them.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so there are three slots: the root at 0 and the two text views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes numberText and slot 2 titleText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once mapped; setRootTag marks the root instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 forces a full refresh on the next executeBindings.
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
        // Any other variable id gives false.
        if (com.syrivo.yingyu.BR.videoItem == variableId) {
            setVideoItem((com.syrivo.yingyu.ui.video.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoItem(@Nullable com.syrivo.yingyu.ui.video.VideoItem VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            // Flag 0 records the videoItem change; listeners hear of it before the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrivo.yingyu.BR.videoItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setter call during binding sets a fresh flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.ui.video.VideoItem videoItem = mVideoItem;
        java.lang.String videoItemNumber = null;
        java.lang.String videoItemTextColor = null;
        java.lang.String videoItemTitle = null;

        // Example: after setVideoItem the flags are 0x1, 0x1 & 0x3 is 1, and all three values are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (videoItem != null) {
                    // read videoItem.number
                    videoItemNumber = videoItem.getNumber();
                    // read videoItem.textColor
                    videoItemTextColor = videoItem.getTextColor();
                    // read videoItem.title
                    videoItemTitle = videoItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, videoItemNumber);
            // The colour goes to the same view as the number; a null item passes a null colour
            // string.
            com.syrivo.yingyu.binding.BindingKt.setTextColor(this.numberText, videoItemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoItem
        flag 1 (0x2L): null
        flag mapping end*/
}
