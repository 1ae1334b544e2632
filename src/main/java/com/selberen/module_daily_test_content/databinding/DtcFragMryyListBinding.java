/*
 * Keeps the list layout's RecyclerView in the final field dtcRcv. The field is assigned once, from
 * the view that DtcFragMryyListBindingImpl passes to this constructor.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每日一言列表布局 dtc_frag_mryy_list 的数据绑定类。布局没有变量，只给出列表控件。
 */
public abstract class DtcFragMryyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dtcRcv;

  protected DtcFragMryyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dtcRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtcRcv = dtcRcv;
  }
}
