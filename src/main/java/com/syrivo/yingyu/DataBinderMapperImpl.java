/*
 * Turns an inflated root view and its layout resource id into the matching binding object for this
 * app's nine bound layouts, and maps tags and variable ids back to layout ids and names.
 * getDataBinder first converts the resource id to a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag against the expected string before
 * building the binding. getLayoutId reads InnerLayoutIdLookup and convertBrIdToString reads
 * InnerBrLookup. collectDependencies returns the base adapters mapper so lookups can also reach
 * that library's layouts.
 */
package com.syrivo.yingyu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.syrivo.yingyu.databinding.ItemArticleBindingImpl;
import com.syrivo.yingyu.databinding.ItemBookBindingImpl;
import com.syrivo.yingyu.databinding.ItemMineBindingImpl;
import com.syrivo.yingyu.databinding.ItemPayFragmentBindingImpl;
import com.syrivo.yingyu.databinding.ItemSplashBindingImpl;
import com.syrivo.yingyu.databinding.ItemVerticalBindingImpl;
import com.syrivo.yingyu.databinding.ItemVideoBindingImpl;
import com.syrivo.yingyu.databinding.ItemVocabularyBindingImpl;
import com.syrivo.yingyu.databinding.PageVicavylaryBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_ITEMARTICLE = 1;

  private static final int LAYOUT_ITEMBOOK = 2;

  private static final int LAYOUT_ITEMMINE = 3;

  private static final int LAYOUT_ITEMPAYFRAGMENT = 4;

  private static final int LAYOUT_ITEMSPLASH = 5;

  private static final int LAYOUT_ITEMVERTICAL = 6;

  private static final int LAYOUT_ITEMVIDEO = 7;

  private static final int LAYOUT_ITEMVOCABULARY = 8;

  private static final int LAYOUT_PAGEVICAVYLARY = 9;

  /**
   * Keyed by R.layout id, valued by the local codes above; filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each R.layout id is put once; a repeated key would overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_article, LAYOUT_ITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_book, LAYOUT_ITEMBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_pay_fragment, LAYOUT_ITEMPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_splash, LAYOUT_ITEMSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_vertical, LAYOUT_ITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.item_vocabulary, LAYOUT_ITEMVOCABULARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syrivo.yingyu.R.layout.page_vicavylary, LAYOUT_PAGEVICAVYLARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id absent from the table yields 0, fails the check below, and the method
    // returns null, so the caller can try other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root from a known layout with no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMARTICLE: {
          // The tag must equal this exact string; a root with any other tag throws
          // IllegalArgumentException. Every other case follows the same rule with its own layout's
          // string.
          if ("layout/item_article_0".equals(tag)) {
            return new ItemArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOK: {
          if ("layout/item_book_0".equals(tag)) {
            return new ItemBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYFRAGMENT: {
          if ("layout/item_pay_fragment_0".equals(tag)) {
            return new ItemPayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPLASH: {
          if ("layout/item_splash_0".equals(tag)) {
            return new ItemSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICAL: {
          if ("layout/item_vertical_0".equals(tag)) {
            return new ItemVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOCABULARY: {
          if ("layout/item_vocabulary_0".equals(tag)) {
            return new ItemVocabularyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vocabulary is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEVICAVYLARY: {
          if ("layout/page_vicavylary_0".equals(tag)) {
            return new PageVicavylaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_vicavylary is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids the table does not hold.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, a layout id that getDataBinder answers with null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 7, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The only dependency is the library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only on first use, so these tables are built when a name
   * or tag lookup first runs, not when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Names and numbers must match the constants in BR one for one.
      sKeys.put(0, "_all");
      sKeys.put(1, "amountItem");
      sKeys.put(2, "book");
      sKeys.put(3, "itemData");
      sKeys.put(4, "pair");
      sKeys.put(5, "splashData");
      sKeys.put(6, "videoItem");
      sKeys.put(7, "vocabulary");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Inverse of the tag strings checked in getDataBinder; the keys here and the strings there
      // must agree.
      sKeys.put("layout/item_article_0", com.syrivo.yingyu.R.layout.item_article);
      sKeys.put("layout/item_book_0", com.syrivo.yingyu.R.layout.item_book);
      sKeys.put("layout/item_mine_0", com.syrivo.yingyu.R.layout.item_mine);
      sKeys.put("layout/item_pay_fragment_0", com.syrivo.yingyu.R.layout.item_pay_fragment);
      sKeys.put("layout/item_splash_0", com.syrivo.yingyu.R.layout.item_splash);
      sKeys.put("layout/item_vertical_0", com.syrivo.yingyu.R.layout.item_vertical);
      sKeys.put("layout/item_video_0", com.syrivo.yingyu.R.layout.item_video);
      sKeys.put("layout/item_vocabulary_0", com.syrivo.yingyu.R.layout.item_vocabulary);
      sKeys.put("layout/page_vicavylary_0", com.syrivo.yingyu.R.layout.page_vicavylary);
    }
  }
}
