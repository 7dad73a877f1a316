/*
 * Holds the two views and a kotlin Pair variable for the item_mine layout, and gives static
 * factories that inflate or attach it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). They end in ViewDataBinding.inflateInternal or the base
 * bind with R.layout.item_mine. The subclass's setPair stores the pair and queues a refresh.
 * getPair returns the stored value.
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

import kotlin.Pair;

public abstract class ItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hitImageView;

  @NonNull
  public final TextView hitTextView;

  /**
   * The pair holds an Integer first and a String second. It is null until setPair runs.
   */
  @Bindable
  protected Pair<Integer, String> mPair;

  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hitImageView, TextView hitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hitImageView = hitImageView;
    this.hitTextView = hitTextView;
  }

  /**
   * Implementations store the pair and request a rebind. Null clears the text and gives the
   * drawable value 0.
   */
  public abstract void setPair(@Nullable Pair<Integer, String> pair);

  @Nullable
  public Pair<Integer, String> getPair() {
    return mPair;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left detached.
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, null, false, component);
  }

  public static ItemMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_mine layout for the cast to succeed.
    return (ItemMineBinding)bind(component, view, R.layout.item_mine);
  }
}
