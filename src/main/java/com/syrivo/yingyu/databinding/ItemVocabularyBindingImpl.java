/*
 * Binds one Vocabulary to a row whose root LinearLayout holds three TextViews for the word, its
 * phonetic and its meaning. The constructor gathers the views into a four-slot array, hands them
 * to the superclass and calls invalidateAll. setVocabulary or setVariable stores the item and sets
 * a dirty bit, and requestRebind schedules executeBindings. executeBindings takes and clears the
 * bits under the object lock, then copies the three strings into the views. Bit 0x1 marks a new
 * vocabulary and bit 0x2 a full refresh.
 */
package com.syrivo.yingyu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;

public class ItemVocabularyBindingImpl extends ItemVocabularyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVocabularyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings puts the root in slot 0 and the tagged text views in slots 1 to 3;
        // sViewsWithIds is null because no view here is found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVocabularyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers the layout carried for binding, so the views' own
        // tag is free again.
        this.mboundView0.setTag(null);
        this.meaningText.setTag(null);
        this.phoneticText.setTag(null);
        this.wordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so any pending bit is
                // dropped, but 0x2 alone still passes the 0x3 mask and rewrites every view.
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
        if (com.syrivo.yingyu.BR.vocabulary == variableId) {
            setVocabulary((com.syrivo.yingyu.db.Vocabulary) variable);
        }
        else {
            variableSet = false;
        }
            // Any variable id other than vocabulary gives false, so a caller can tell the layout
            // has no such variable.
            return variableSet;
    }

    @Override
    public void setVocabulary(@Nullable com.syrivo.yingyu.db.Vocabulary Vocabulary) {
        this.mVocabulary = Vocabulary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrivo.yingyu.BR.vocabulary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the field count passed up is 0, so nothing ever
        // asks for a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrivo.yingyu.db.Vocabulary vocabulary = mVocabulary;
        java.lang.String vocabularyMeaning = null;
        java.lang.String vocabularyPhonetic = null;
        java.lang.String vocabularyWord = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vocabulary the three strings stay null and every text view is
                // cleared.
                if (vocabulary != null) {
                    // read vocabulary.meaning
                    vocabularyMeaning = vocabulary.getMeaning();
                    // read vocabulary.phonetic
                    vocabularyPhonetic = vocabulary.getPhonetic();
                    // read vocabulary.word
                    vocabularyWord = vocabulary.getWord();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meaningText, vocabularyMeaning);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneticText, vocabularyPhonetic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordText, vocabularyWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vocabulary
        flag 1 (0x2L): null
        flag mapping end*/
}
