/*
 * Abstract binding for the vocabulary item layout, holding its word, phonetic and meaning text
 * views and the current Vocabulary, with static inflate and bind helpers. Each inflate path ends
 * in inflateInternal for R.layout.item_vocabulary and each bind path in the mapper, which returns
 * the concrete subclass that implements setVocabulary.
 */
package com.syrivo.yingyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;
import com.syrivo.yingyu.db.Vocabulary;

/**
 * View holder for R.layout.item_vocabulary. One Vocabulary: word, phonetic and meaning.
 */
public abstract class ItemVocabularyBinding extends ViewDataBinding {
  @NonNull
  public final TextView meaningText;

  @NonNull
  public final TextView phoneticText;

  @NonNull
  public final TextView wordText;

  /**
   * Read by getVocabulary; the subclass's setVocabulary writes it, and it stays null until then.
   */
  @Bindable
  protected Vocabulary mVocabulary;

  /**
   * Arguments arrive in meaning, phonetic, word order, already cast by the subclass.
   */
  protected ItemVocabularyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView meaningText, TextView phoneticText, TextView wordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meaningText = meaningText;
    this.phoneticText = phoneticText;
    this.wordText = wordText;
  }

  public abstract void setVocabulary(@Nullable Vocabulary vocabulary);

  @Nullable
  public Vocabulary getVocabulary() {
    return mVocabulary;
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVocabularyBinding>inflateInternal(inflater, R.layout.item_vocabulary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root is not attached.
    return ViewDataBinding.<ItemVocabularyBinding>inflateInternal(inflater, R.layout.item_vocabulary, null, false, component);
  }

  public static ItemVocabularyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVocabularyBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws unless the view's tag equals the item_vocabulary tag string.
    return (ItemVocabularyBinding)bind(component, view, R.layout.item_vocabulary);
  }
}
