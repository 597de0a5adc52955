package com.cyvano.aries;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvano.aries.databinding.ActivityOrganizeDepartChooseBindingImpl;
import com.cyvano.aries.databinding.ItemGlobalWorkBindingImpl;
import com.cyvano.aries.databinding.ItemOrganizeDepartBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to their generated binding classes; layouts from other modules are
 * handled by the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYORGANIZEDEPARTCHOOSE = 1;

  private static final int LAYOUT_ITEMGLOBALWORK = 2;

  private static final int LAYOUT_ITEMORGANIZEDEPART = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvano.aries.R.layout.activity_organize_depart_choose, LAYOUT_ACTIVITYORGANIZEDEPARTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvano.aries.R.layout.item_global_work, LAYOUT_ITEMGLOBALWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvano.aries.R.layout.item_organize_depart, LAYOUT_ITEMORGANIZEDEPART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORGANIZEDEPARTCHOOSE: {
          if ("layout/activity_organize_depart_choose_0".equals(tag)) {
            return new ActivityOrganizeDepartChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organize_depart_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGLOBALWORK: {
          if ("layout/item_global_work_0".equals(tag)) {
            return new ItemGlobalWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_global_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGANIZEDEPART: {
          if ("layout/item_organize_depart_0".equals(tag)) {
            return new ItemOrganizeDepartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_organize_depart is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The mappers of the library modules whose layouts the app inflates with data binding.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aries.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dordenex.tcc.DataBinderMapperImpl());
    result.add(new com.dordenex.zscloudclass.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "host");
      sKeys.put(2, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_organize_depart_choose_0", com.cyvano.aries.R.layout.activity_organize_depart_choose);
      sKeys.put("layout/item_global_work_0", com.cyvano.aries.R.layout.item_global_work);
      sKeys.put("layout/item_organize_depart_0", com.cyvano.aries.R.layout.item_organize_depart);
    }
  }
}
