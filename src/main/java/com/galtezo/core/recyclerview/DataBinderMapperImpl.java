/*
 * Maps layout ids and layout names to data binding classes for this module, and passes other
 * lookups on to the base adapters mapper listed by collectDependencies. Both lookup tables are
 * created empty, so getDataBinder here returns null and getLayoutId returns 0 for any input.
 */
package com.galtezo.core.recyclerview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this table has no entries, so
    // localizedLayoutId is 0 and the method reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
  public int getLayoutId(String key) {
    // A null key returns 0 without touching the map, and 0 is also the answer for a name the map
    // does not hold.
    if (key == null) {
      return 0;
    }
    Integer id = IdMap.idsByName.get(key);
    if(id == null) {
      return 0;
    }
    return id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables, so no id has a name here.
    return null;
  }

  /**
   * Created with capacity 0 and never filled in this class; a value above 0 would mark a known
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static class IdMap {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}
