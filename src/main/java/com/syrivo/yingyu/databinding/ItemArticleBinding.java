/*
 * Holds the views and the ItemData variable for the item_article layout, and gives static
 * factories that inflate or attach that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those reach
 * ViewDataBinding.inflateInternal or the base bind with R.layout.item_article. Subclasses
 * implement setItemData, which stores the new ItemData and schedules the views to refresh.
 * getItemData only reads the stored value back.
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
import com.syrivo.yingyu.entities.ItemData;

public abstract class ItemArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView seeText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setItemData runs. Only the subclass setter writes it, and getItemData returns it as
   * is.
   */
  @Bindable
  protected ItemData mItemData;

  protected ItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentText, ImageView imageView, TextView seeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.imageView = imageView;
    this.seeText = seeText;
    this.titleText = titleText;
  }

  /**
   * Implementations must store the value and request a rebind so the views catch up. Null is
   * allowed and resets the bound views to defaults.
   */
  public abstract void setItemData(@Nullable ItemData itemData);

  @Nullable
  public ItemData getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true. The returned binding is cast
    // to this type.
    return ViewDataBinding.<ItemArticleBinding>inflateInternal(inflater, R.layout.item_article, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add binding.getRoot() to a parent.
    return ViewDataBinding.<ItemArticleBinding>inflateInternal(inflater, R.layout.item_article, null, false, component);
  }

  public static ItemArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated item_article layout.
    return (ItemArticleBinding)bind(component, view, R.layout.item_article);
  }
}
