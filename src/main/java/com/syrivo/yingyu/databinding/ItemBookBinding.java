/*
 * Holds the views and the Book variable for the item_book layout, and gives static factories that
 * inflate or attach that layout. The factories without a component use
 * DataBindingUtil.getDefaultComponent(). They end in ViewDataBinding.inflateInternal or the base
 * bind with R.layout.item_book. Seven views are kept as final fields: a divider, a progress bar,
 * three text views, an image and a checkbox. The subclass's setBook stores the Book and queues the
 * view refresh, and getBook reads the stored value back.
 */
package com.syrivo.yingyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrivo.yingyu.R;
import com.syrivo.yingyu.ui.books.complete.Book;

public abstract class ItemBookBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ProgressBar countProgress;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatCheckBox isMyCheckbox;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setBook runs. The subclass setter is the only writer.
   */
  @Bindable
  protected Book mBook;

  protected ItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ProgressBar countProgress, TextView countText, ImageView imageView,
      AppCompatCheckBox isMyCheckbox, TextView numberText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.countProgress = countProgress;
    this.countText = countText;
    this.imageView = imageView;
    this.isMyCheckbox = isMyCheckbox;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  /**
   * Implementations must store the book and request a rebind. Null resets the bound views to their
   * defaults.
   */
  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemBookBinding>inflateInternal(inflater, R.layout.item_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached, so the caller must add the root view
    // to a container.
    return ViewDataBinding.<ItemBookBinding>inflateInternal(inflater, R.layout.item_book, null, false, component);
  }

  public static ItemBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_book layout for the cast to hold.
    return (ItemBookBinding)bind(component, view, R.layout.item_book);
  }
}
