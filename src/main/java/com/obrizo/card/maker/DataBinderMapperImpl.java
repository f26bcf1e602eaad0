/*
 * Answers the data binding framework's lookups for this module: layout tag to layout id, binding
 * id to name, and layout id to a binding object. Every table here is empty except binding id 0,
 * named "_all", so tag lookups yield 0, the tag checks never fire and both getDataBinder overloads
 * return null. collectDependencies names the base adapters mapper as the one further mapper to
 * consult.
 */
package com.obrizo.card.maker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout id; a value above 0 means the layout's root views must carry a tag. Built with
   * no entries, so get returns the default 0 for any id.
   */
  public static final SparseIntArray viewTagRequirements;
  static {
    SparseIntArray tempBuildRequirement = new SparseIntArray(0);
    viewTagRequirements = tempBuildRequirement;
  }
  /**
   * LayoutId Lookup
   */
  public static class LayoutIdMap {
    /**
     * Layout tag string to layout id; built empty, so getLayoutId returns 0 for every tag.
     */
    public static final HashMap<String, Integer> layoutIds;
    static {
      HashMap<String, Integer> tempLayoutIds = new HashMap<>(0);
      layoutIds = tempLayoutIds;
    }
  }

  /**
   * InnerBrLookup
   */
  public static class BrIdMap {

    public static final SparseArray<String> brIdNames;
    static {
      SparseArray<String> tempIdNames = new SparseArray<>(1);
      brIdNames = tempIdNames;
      // Id 0 maps to "_all"; every other id is absent, so convertBrIdToString returns null for it.
      brIdNames.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdMap.brIdNames.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutViewId) {
    int views = viewTagRequirements.get(layoutViewId);
    if(views > 0) {
      // Not a merge, has view tags
      Object tagObj = view.getTag();
      if(tagObj == null) {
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
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing tag yields 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutViewId) {
    int viewsReq = viewTagRequirements.get(layoutViewId);
    if((views != null) && (views.length > 0) && viewsReq > 0 ) {
      // Has view tags
      if(views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
