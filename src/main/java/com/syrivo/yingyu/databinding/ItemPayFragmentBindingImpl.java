/*
 * Fills one row of the item_pay_fragment layout from an AmountData. action and desc go to text
 * views. amount and originAmount go to project adapters as doubles. selected drives setSelectedBg
 * on the inner ConstraintLayout. A seven-slot array from mapBindings gives the views, with slot 0
 * the outer LinearLayout and slot 1 that inner container. setAmountItem ORs in 0x1, invalidateAll
 * sets 0x2, and both call requestRebind. executeBindings clears the bits under the lock and writes
 * all five targets when either bit was set. tagImageView is located but never written.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemPayFragmentBindingImpl extends ItemPayFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tagImageView has an id but no bound expression, so it gets fixed slot 6.
        sViewsWithIds.put(R.id.tagImageView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner container has no public field. It is kept here so executeBindings can set its
     * background from selected.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemPayFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order maps actionText 2, amountText 4, descText 3, originAmountText 5 and
        // tagImageView 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags are cleared on every bound target, including both containers, but not on
        // tagImageView.
        this.actionText.setTag(null);
        this.amountText.setTag(null);
        this.descText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.originAmountText.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the row shows defaults before any setAmountItem call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which still satisfies the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, including the all-ones start value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id BR.amountItem is accepted. Any other id returns false and changes
        // nothing.
        if (com.syrivo.yingyu.BR.amountItem == variableId) {
            // An object that is not AmountData throws ClassCastException here.
            setAmountItem((com.syrivo.yingyu.pay.eneity.AmountData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmountItem(@Nullable com.syrivo.yingyu.pay.eneity.AmountData AmountItem) {
        // Stored outside the lock. Only the dirty bit is set under synchronization.
        this.mAmountItem = AmountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.amountItem are notified before the rebind is queued.
        notifyPropertyChanged(com.syrivo.yingyu.BR.amountItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together keeps a setAmountItem made during this pass from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults used when the item is null: both amounts 0.0, null texts, and selected
        // false.
        double amountItemOriginAmount = 0;
        com.syrivo.yingyu.pay.eneity.AmountData amountItem = mAmountItem;
        java.lang.String amountItemAction = null;
        double amountItemAmount = 0;
        java.lang.String amountItemDesc = null;
        boolean amountItemSelected = false;

        // Either bit triggers the read. For example, 0x1 after setAmountItem gives 0x1 & 0x3 != 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips every getter, so the defaults above flow to the views.
                if (amountItem != null) {
                    // read amountItem.originAmount
                    amountItemOriginAmount = amountItem.getOriginAmount();
                    // read amountItem.action
                    amountItemAction = amountItem.getAction();
                    // read amountItem.amount
                    amountItemAmount = amountItem.getAmount();
                    // read amountItem.desc
                    amountItemDesc = amountItem.getDesc();
                    // read amountItem.selected
                    amountItemSelected = amountItem.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, amountItemAction);
            // amountText and originAmountText get raw doubles, and the project adapters turn them
            // into display text.
            com.syrivo.yingyu.pay.binding.BindingKt.setAmount(this.amountText, amountItemAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, amountItemDesc);
            // The selected state is shown through the inner container's background, not through
            // any child view.
            com.syrivo.yingyu.pay.binding.BindingKt.setSelectedBg(this.mboundView1, amountItemSelected);
            com.syrivo.yingyu.pay.binding.BindingKt.setOriginAmount(this.originAmountText, amountItemOriginAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): amountItem
        flag 1 (0x2L): null
        flag mapping end*/
}
