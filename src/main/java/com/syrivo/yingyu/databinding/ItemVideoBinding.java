/*
 * Abstract binding for the video item layout, exposing its number and title text views and the
 * current VideoItem, with static inflate and bind helpers that end in inflateInternal or the
 * mapper for R.layout.item_video.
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
import com.syrivo.yingyu.ui.video.VideoItem;

/**
 * View holder for R.layout.item_video. One VideoItem: its number, in the item's text colour, and
 * its title.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setVideoItem; null until set.
   */
  @Bindable
  protected VideoItem mVideoItem;

  /**
   * numberText comes before titleText, matching the subclass's slot order.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which also requests a rebind.
   */
  public abstract void setVideoItem(@Nullable VideoItem videoItem);

  @Nullable
  public VideoItem getVideoItem() {
    return mVideoItem;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root stands alone.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws unless the view's tag equals the item_video tag string.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
