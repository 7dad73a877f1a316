/*
 * Abstract binding for the splash item layout: it holds the layout's views as public final fields
 * and the current SplashData, and offers static inflate and bind entry points. Every inflate
 * overload ends in inflateInternal with R.layout.item_splash, and every bind ends in the mapper,
 * which builds the concrete subclass. setSplashData is left to that subclass, which also schedules
 * the view update.
 */
package com.syrivo.yingyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;
import com.syrivo.yingyu.entities.SplashData;

/**
 * View holder for R.layout.item_splash. One SplashData: image, title, subtitle and button text.
 * pointLayout and the four dots are only looked up by id.
 */
public abstract class ItemSplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView point0;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setSplashData; null until the first call.
   */
  @Bindable
  protected SplashData mSplashData;

  /**
   * The subclass passes views already cast from its mapped array, in this argument order.
   */
  protected ItemSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView imageView, ImageView point0, ImageView point1,
      ImageView point2, ImageView point3, LinearLayout pointLayout, TextView subTitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.pointLayout = pointLayout;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  public abstract void setSplashData(@Nullable SplashData splashData);

  @Nullable
  public SplashData getSplashData() {
    return mSplashData;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is not attached anywhere.
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, null, false, component);
  }

  public static ItemSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws unless the view's tag equals the item_splash tag string, so only a root of
    // this layout can be bound here.
    return (ItemSplashBinding)bind(component, view, R.layout.item_splash);
  }
}
