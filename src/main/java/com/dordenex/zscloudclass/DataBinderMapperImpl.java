/*
 * Resolves data-binding objects for four item layouts. A layout resource id is turned into a small
 * local code, the root view's tag is checked against the expected "layout/<name>_0" string, and
 * the matching binding implementation is built. getLayoutId runs the other way, from tag to layout
 * resource, and convertBrIdToString names the binding variables by id. collectDependencies returns
 * the mappers of three library modules, so layouts they own can be resolved alongside these. The
 * lookup tables are filled in static initializers and only read afterwards.
 */
package com.dordenex.zscloudclass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordenex.zscloudclass.databinding.ItemCcGroupScoreBindingImpl;
import com.dordenex.zscloudclass.databinding.ItemCcGroupScoreStudentBindingImpl;
import com.dordenex.zscloudclass.databinding.ItemCcPersonalScoreBindingImpl;
import com.dordenex.zscloudclass.databinding.ItemCcQuessionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because a SparseIntArray lookup of an absent key yields 0, so 0 can
   * mean "not one of these layouts".
   */
  private final static int LAYOUT_ITEMCCGROUPSCORE = 1;

  private final static int LAYOUT_ITEMCCGROUPSCORESTUDENT = 2;

  private final static int LAYOUT_ITEMCCPERSONALSCORE = 3;

  private final static int LAYOUT_ITEMCCQUESSION = 4;

  /**
   * Maps R.layout ids to the local codes above; the capacity of 4 matches the four entries put in
   * the static block.
   */
  private final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cc_group_score, LAYOUT_ITEMCCGROUPSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cc_group_score_student, LAYOUT_ITEMCCGROUPSCORESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cc_personal_score, LAYOUT_ITEMCCPERSONALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cc_quession, LAYOUT_ITEMCCQUESSION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here reads as 0 and falls through to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with a RuntimeException for any
      // known layout before the per-layout string check runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCCGROUPSCORE: {
          // Only the "_0" tag is accepted for each layout; any other tag, for example
          // "layout/item_cc_group_score_1", throws IllegalArgumentException instead of returning
          // null.
          if ("layout/item_cc_group_score_0".equals(tag)) {
            return new ItemCcGroupScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_group_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCGROUPSCORESTUDENT: {
          if ("layout/item_cc_group_score_student_0".equals(tag)) {
            return new ItemCcGroupScoreStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_group_score_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCPERSONALSCORE: {
          if ("layout/item_cc_personal_score_0".equals(tag)) {
            return new ItemCcPersonalScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_personal_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCCQUESSION: {
          if ("layout/item_cc_quession_0".equals(tag)) {
            return new ItemCcQuessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cc_quession is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect and yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/item_cc_quession_0" gives R.layout.item_cc_quession, while any
    // other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 map to "_all", "host" and "item"; SparseArray returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aries.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized by the JVM on first access, so each table is built only
   * when its first lookup happens.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "host");
      sKeys.put(2, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder checks, and values are the layout ids used as
     * keys in the table above.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_cc_group_score_0", com.dordenex.zscloudclass.R.layout.item_cc_group_score);
      sKeys.put("layout/item_cc_group_score_student_0", com.dordenex.zscloudclass.R.layout.item_cc_group_score_student);
      sKeys.put("layout/item_cc_personal_score_0", com.dordenex.zscloudclass.R.layout.item_cc_personal_score);
      sKeys.put("layout/item_cc_quession_0", com.dordenex.zscloudclass.R.layout.item_cc_quession);
    }
  }
}
