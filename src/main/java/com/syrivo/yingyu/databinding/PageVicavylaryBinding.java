/*
 * Declares the typed view holder for the page_vicavylary layout: four final view fields and the
 * bindable vocabulary that a generated subclass renders. The static inflate and bind overloads
 * only pick a binding component and this layout, then defer to ViewDataBinding, which creates the
 * concrete binding for it. Overloads without a component pass DataBindingUtil's default one.
 */
package com.syrivo.yingyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;
import com.syrivo.yingyu.db.Vocabulary;

/**
 * View holder for R.layout.page_vicavylary. One Vocabulary card: word, phonetic and meaning.
 * playButton is only looked up by id.
 */
public abstract class PageVicavylaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView meaningText;

  @NonNull
  public final TextView phoneticText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView wordText;

  @Bindable
  protected Vocabulary mVocabulary;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the concrete class passes
   * 0.
   */
  protected PageVicavylaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView meaningText, TextView phoneticText, ImageView playButton, TextView wordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meaningText = meaningText;
    this.phoneticText = phoneticText;
    this.playButton = playButton;
    this.wordText = wordText;
  }

  public abstract void setVocabulary(@Nullable Vocabulary vocabulary);

  @Nullable
  public Vocabulary getVocabulary() {
    return mVocabulary;
  }

  @NonNull
  public static PageVicavylaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageVicavylaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<PageVicavylaryBinding>inflateInternal(inflater, R.layout.page_vicavylary, root, attachToRoot, component);
  }

  @NonNull
  public static PageVicavylaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageVicavylaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return ViewDataBinding.<PageVicavylaryBinding>inflateInternal(inflater, R.layout.page_vicavylary, null, false, component);
  }

  public static PageVicavylaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageVicavylaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated page_vicavylary layout.
    return (PageVicavylaryBinding)bind(component, view, R.layout.page_vicavylary);
  }
}
