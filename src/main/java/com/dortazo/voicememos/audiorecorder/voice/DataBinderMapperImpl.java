/*
 * Builds data-binding objects for four layouts by turning a layout resource id into a local index
 * 1–4, then checking the root view's tag before constructing the matching binding class.
 */
package com.dortazo.voicememos.audiorecorder.voice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AudioRecorderViewBinding;
import app.databinding.FileListBinding;
import app.databinding.HeartItemBinding;
import app.databinding.ValmeTorBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local indices used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for a key that was never put, which is how layouts
   * not listed here are recognised.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.fragment_file_viewer_item, 1);
    layoutIds.put(R.layout.fragment_listrecorder, 2);
    layoutIds.put(R.layout.fragment_recorder, 3);
    layoutIds.put(R.layout.record_effect_activity, 4);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding library's base adapter mapper, so bindings that mapper knows about are
    // also resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Generated layouts carry a tag such as "layout/fragment_recorder_0". A view without a tag
      // cannot be matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag variant ending in "_0"; any other tag for a known layout
      // throws IllegalArgumentException showing the received tag. Example: fragment_listrecorder
      // maps to 2, and the tag "layout/fragment_listrecorder_0" yields a FileListBinding.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_file_viewer_item_0".equals(tag)) {
            return new HeartItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_viewer_item is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_listrecorder_0".equals(tag)) {
            return new FileListBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listrecorder is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_recorder_0".equals(tag)) {
            return new AudioRecorderViewBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recorder is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/record_effect_activity_0".equals(tag)) {
            return new ValmeTorBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for record_effect_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIds, because the lookup returned 0.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never resolved here; the result is null for every layout
    // id.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
