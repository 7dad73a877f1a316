/*
 * Holds the views and the AmountData variable for the item_pay_fragment layout, and gives static
 * factories that inflate or attach it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). They end in ViewDataBinding.inflateInternal or the base
 * bind with R.layout.item_pay_fragment. Five child views are exposed: four text views and a tag
 * image. The subclass's setAmountItem stores the data and queues a view refresh. getAmountItem
 * returns the stored value.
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
import com.syrivo.yingyu.pay.eneity.AmountData;

public abstract class ItemPayFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView originAmountText;

  @NonNull
  public final ImageView tagImageView;

  /**
   * Null until setAmountItem runs. The subclass setter is its only writer.
   */
  @Bindable
  protected AmountData mAmountItem;

  protected ItemPayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView amountText, TextView descText, TextView originAmountText,
      ImageView tagImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.amountText = amountText;
    this.descText = descText;
    this.originAmountText = originAmountText;
    this.tagImageView = tagImageView;
  }

  /**
   * Implementations store the item and request a rebind. Null resets the bound views to defaults.
   */
  public abstract void setAmountItem(@Nullable AmountData amountItem);

  @Nullable
  public AmountData getAmountItem() {
    return mAmountItem;
  }

  @NonNull
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPayFragmentBinding>inflateInternal(inflater, R.layout.item_pay_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<ItemPayFragmentBinding>inflateInternal(inflater, R.layout.item_pay_fragment, null, false, component);
  }

  public static ItemPayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_pay_fragment layout for the cast to hold.
    return (ItemPayFragmentBinding)bind(component, view, R.layout.item_pay_fragment);
  }
}
