/*
 * Shows a Pair on one text view: second becomes hitTextView's text, and first, unboxed, is passed
 * to setTextDrawableStart on the same view. mapBindings fills a three-slot array whose slot 0 is
 * the root CardView. setPair ORs in 0x1, invalidateAll sets 0x2, and both call requestRebind.
 * executeBindings clears the bits under the lock and applies the pair when either bit was set.
 * hitImageView is found by id but not written here.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemMineBindingImpl extends ItemMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // hitImageView has an id but no bound expression, so it gets fixed slot 2.
        sViewsWithIds.put(R.id.hitImageView, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order maps hitImageView to slot 2 and hitTextView to slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the bound text view and the root CardView have their tags cleared.
        this.hitTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which still passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means a refresh is still
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.pair is accepted. Other ids return false and leave the binding unchanged.
        if (com.syrivo.yingyu.BR.pair == variableId) {
            // Type erasure means only the Pair class is checked here. Wrong element types fail
            // later, when first or second is read in executeBindings.
            setPair((kotlin.Pair<java.lang.Integer, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPair(@Nullable kotlin.Pair<java.lang.Integer, java.lang.String> Pair) {
        // Stored outside the lock. Only the flag update is synchronized.
        this.mPair = Pair;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.pair are notified before the rebind is queued.
        notifyPropertyChanged(com.syrivo.yingyu.BR.pair);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable fields, this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together keeps a setPair made during this pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.Pair<java.lang.Integer, java.lang.String> pair = mPair;
        java.lang.String pairSecond = null;
        java.lang.Integer pairFirst = null;
        int pairFirstUnboxed = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null pair leaves first and second null, so the text becomes null.
                if (pair != null) {
                    // read pair.first
                    pairFirst = pair.getFirst();
                    // read pair.second
                    pairSecond = pair.getSecond();
                }


                // read safeUnbox(pair.first)
                pairFirstUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(pairFirst);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls target hitTextView: the text is set first, then the start drawable from
            // the unboxed first value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hitTextView, pairSecond);
            com.syrivo.yingyu.binding.BindingKt.setTextDrawableStart(this.hitTextView, pairFirstUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pair
        flag 1 (0x2L): null
        flag mapping end*/
}
