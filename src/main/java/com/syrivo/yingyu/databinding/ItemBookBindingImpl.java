/*
 * Copies a Book's progress, count text, name, image resource, number text and "my" flag onto the
 * item_book views. mapBindings fills an eight-slot array once in the constructor. Pending work is
 * tracked in mDirtyFlags: setBook ORs in 0x1, invalidateAll sets 0x2, and both call requestRebind.
 * executeBindings takes and clears the bits under the lock. When either bit was set, it reads
 * every property of the book and writes all six bound views together. bottomLine is found by id
 * but never written.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemBookBindingImpl extends ItemBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bottomLine is the only view with an id but no bound expression, so it gets a fixed slot,
        // 7.
        sViewsWithIds.put(R.id.bottomLine, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping in argument order: bottomLine 7, countProgress 4, countText 3, imageView 1,
        // isMyCheckbox 6, numberText 5, titleText 2. Slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on every view that receives a bound value and on the root container,
        // but not on bottomLine.
        this.countProgress.setTag(null);
        this.countText.setTag(null);
        this.imageView.setTag(null);
        this.isMyCheckbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so a freshly made holder shows defaults before any setBook
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a refresh is queued. The all-ones initial value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id BR.book is accepted. Any other id returns false without touching the
        // binding.
        if (com.syrivo.yingyu.BR.book == variableId) {
            // A variable that is not a Book throws ClassCastException at this cast.
            setBook((com.syrivo.yingyu.ui.books.complete.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable com.syrivo.yingyu.ui.books.complete.Book Book) {
        // The reference is stored outside the lock. Only the flag bit is set under
        // synchronization.
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.book are told first, then the rebind is queued.
        notifyPropertyChanged(com.syrivo.yingyu.BR.book);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a setBook during this pass leaves a fresh bit and
            // a new rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.ui.books.complete.Book book = mBook;
        int bookProgress = 0;
        java.lang.String bookCountText = null;
        java.lang.String bookName = null;
        int bookImageRes = 0;
        boolean bookMy = false;
        java.lang.String bookNumberText = null;

        // The test is the same for both bits. For example, dirtyFlags 0x2 from invalidateAll gives
        // 0x2 & 0x3 != 0, so the book is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null book, the views get progress 0, null texts, image resource 0 and an
                // unchecked box.
                if (book != null) {
                    // read book.progress
                    bookProgress = book.getProgress();
                    // read book.countText
                    bookCountText = book.getCountText();
                    // read book.name
                    bookName = book.getName();
                    // read book.imageRes
                    bookImageRes = book.getImageRes();
                    // read book.my
                    bookMy = book.isMy();
                    // read book.numberText
                    bookNumberText = book.getNumberText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ProgressBar.setProgress clamps the value to the bar's range, so an out-of-range
            // progress is shown at the nearest end.
            this.countProgress.setProgress(bookProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, bookCountText);
            com.syrivo.yingyu.binding.BindingKt.setImageSrc(this.imageView, bookImageRes);
            // The binding goes one way only: no listener here copies the user's checkbox state
            // back into the book.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isMyCheckbox, bookMy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, bookNumberText);
            // titleText shows book.name, while numberText and countText show their own text
            // properties.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
        flag mapping end*/
}
