/*
 * Maps this module's five list-item layouts to their generated data-binding classes for androidx
 * data binding. A layout resource id is first turned into a private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then the view's tag must match the expected "layout/<name>_0"
 * string before the binding is built. Tags map back to layout ids, and binding variable ids map to
 * names. Three library mappers are reported as dependencies.
 */
package com.dordenex.tcc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordenex.tcc.databinding.ItemCcGroupScoreBindingImpl;
import com.dordenex.tcc.databinding.ItemCcGroupScoreStudentBindingImpl;
import com.dordenex.tcc.databinding.ItemCcPersonalScoreBindingImpl;
import com.dordenex.tcc.databinding.ItemCcQuessionBindingImpl;
import com.dordenex.tcc.databinding.ItemCcVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ITEMCCGROUPSCORE = 1;

  private static final int LAYOUT_ITEMCCGROUPSCORESTUDENT = 2;

  private static final int LAYOUT_ITEMCCPERSONALSCORE = 3;

  private static final int LAYOUT_ITEMCCQUESSION = 4;

  private static final int LAYOUT_ITEMCCVIDEO = 5;

  /**
   * Maps R.layout ids to the constants above, and is sized for the five entries filled in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordenex.tcc.R.layout.item_cc_group_score, LAYOUT_ITEMCCGROUPSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordenex.tcc.R.layout.item_cc_group_score_student, LAYOUT_ITEMCCGROUPSCORESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordenex.tcc.R.layout.item_cc_personal_score, LAYOUT_ITEMCCPERSONALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordenex.tcc.R.layout.item_cc_quession, LAYOUT_ITEMCCQUESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordenex.tcc.R.layout.item_cc_video, LAYOUT_ITEMCCVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a view inflated without a binding tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCCGROUPSCORE: {
          // Each case accepts only the exact tag for its layout, so a tag from another layout
          // throws rather than building the wrong binding class.
          if("layout/item_cc_group_score_0".equals(tag)) {
            return new ItemCcGroupScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_group_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCGROUPSCORESTUDENT: {
          if("layout/item_cc_group_score_student_0".equals(tag)) {
            return new ItemCcGroupScoreStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_group_score_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCPERSONALSCORE: {
          if("layout/item_cc_personal_score_0".equals(tag)) {
            return new ItemCcPersonalScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_personal_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCQUESSION: {
          if("layout/item_cc_quession_0".equals(tag)) {
            return new ItemCcQuessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_quession is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCVIDEO: {
          if("layout/item_cc_video_0".equals(tag)) {
            return new ItemCcVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view still ends at the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, while for example "layout/item_cc_video_0" gives
    // R.layout.item_cc_video.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2, since SparseArray.get gives null for missing
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of the three dependency mappers is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aries.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entry 0 is "_all", and "host" and "item" are the variables the item adapters set through
     * setHost and setItem.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "host");
      sKeys.put(2, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag strings checked in getDataBinder, so both must change together when a
     * layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/item_cc_group_score_0", com.dordenex.tcc.R.layout.item_cc_group_score);
      sKeys.put("layout/item_cc_group_score_student_0", com.dordenex.tcc.R.layout.item_cc_group_score_student);
      sKeys.put("layout/item_cc_personal_score_0", com.dordenex.tcc.R.layout.item_cc_personal_score);
      sKeys.put("layout/item_cc_quession_0", com.dordenex.tcc.R.layout.item_cc_quession);
      sKeys.put("layout/item_cc_video_0", com.dordenex.tcc.R.layout.item_cc_video);
    }
  }
}
