/*
 * Lets the data binding runtime turn a root view of this module's two binding layouts into its
 * binding object. getDataBinder maps the global layout id to a local constant, checks the root
 * view's tag against the expected text, and builds the matching Impl class. getLayoutId does the
 * reverse lookup from a tag to a layout id. collectDependencies lists the base adapters mapper.
 */
package com.selberen.module_daily_test_content;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBindingImpl;
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本模块的数据绑定布局：布局 id 对应绑定类，根视图标记对应布局 id。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DTCFRAGDAILYTESTLIST = 1;

  private static final int LAYOUT_DTCFRAGMRYYLIST = 2;

  /**
   * Keys are R.layout ids and values are the local constants 1 and 2. The lookup returns 0 for any
   * other id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtc_frag_daily_test_list, LAYOUT_DTCFRAGDAILYTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtc_frag_mryy_list, LAYOUT_DTCFRAGMRYYLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id that is not in the table maps to 0 and skips straight to the final return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root of each binding layout must carry a tag such as layout/dtc_frag_mryy_list_0.
      // Without a tag, the view cannot be matched and an exception is thrown.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DTCFRAGDAILYTESTLIST: {
          // A tag other than the expected text throws instead of building a binding for the wrong
          // view.
          if ("layout/dtc_frag_daily_test_list_0".equals(tag)) {
            return new DtcFragDailyTestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_daily_test_list is invalid. Received: " + tag);
        }
        case LAYOUT_DTCFRAGMRYYLIST: {
          if ("layout/dtc_frag_mryy_list_0".equals(tag)) {
            return new DtcFragMryyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_mryy_list is invalid. Received: " + tag);
        }
      }
    }
    // 不是本模块的布局
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This array form takes several root views. Null or empty input gives null, and only the first
    // view's tag is checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // 本模块没有以 merge 为根的绑定布局
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, tag layout/dtc_frag_mryy_list_0 gives R.layout.dtc_frag_mryy_list, while any
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, mapped to _all. SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // The base adapters mapper is listed as the one dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
      sKeys.put("layout/dtc_frag_daily_test_list_0", R.layout.dtc_frag_daily_test_list);
      sKeys.put("layout/dtc_frag_mryy_list_0", R.layout.dtc_frag_mryy_list);
    }
  }
}
