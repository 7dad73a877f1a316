/*
 * Concrete splash item binding: maps the inflated layout into an array of views, keeps one
 * SplashData and a dirty-flag word, and writes the data's image and three texts into the views on
 * rebind. setSplashData and invalidateAll set a flag and ask for a rebind; executeBindings later
 * takes and clears the flags and pushes values through the binding adapters.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemSplashBindingImpl extends ItemSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag take slots 5 to 9, after the tagged slots 0 to 4,
        // which gives the array size of 10 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pointLayout, 5);
        sViewsWithIds.put(R.id.point0, 6);
        sViewsWithIds.put(R.id.point1, 7);
        sViewsWithIds.put(R.id.point2, 8);
        sViewsWithIds.put(R.id.point3, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view each field gets: slot 4 is the button, 1 the image, 3 the
        // subtitle and 2 the title; a mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped; setRootTag then marks the root.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for a full refresh; the constructor's call replaces the all-ones
                // start value with it.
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
        // Any other id returns false and leaves the binding unchanged.
        if (com.syrivo.yingyu.BR.splashData == variableId) {
            setSplashData((com.syrivo.yingyu.entities.SplashData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplashData(@Nullable com.syrivo.yingyu.entities.SplashData SplashData) {
        this.mSplashData = SplashData;
        synchronized(this) {
            // Flag 0 marks splashData as changed; listeners are told before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrivo.yingyu.BR.splashData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a set arriving during binding
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.entities.SplashData splashData = mSplashData;
        java.lang.String splashDataButtonText = null;
        int splashDataImageRes = 0;
        java.lang.String splashDataSubTitle = null;
        java.lang.String splashDataTitle = null;

        // Mask 0x3 covers both flags: after setSplashData the flags are 0x1, 0x1 & 0x3 is 1, and
        // all four views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the views get null texts and image resource 0.
                if (splashData != null) {
                    // read splashData.buttonText
                    splashDataButtonText = splashData.getButtonText();
                    // read splashData.imageRes
                    splashDataImageRes = splashData.getImageRes();
                    // read splashData.subTitle
                    splashDataSubTitle = splashData.getSubTitle();
                    // read splashData.title
                    splashDataTitle = splashData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, splashDataButtonText);
            com.syrivo.yingyu.binding.BindingKt.setImageSrc(this.imageView, splashDataImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, splashDataSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, splashDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashData
        flag 1 (0x2L): null
        flag mapping end*/
}
