/*
 * Collects the layout's tagged view through mapBindings, hands the RecyclerView to the base class,
 * clears the tag and marks the binding dirty. There are no variables or observed fields, so the
 * dirty flag only records whether executeBindings has run since the last invalidateAll.
 */
package com.selberen.module_daily_test_content.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * dtc_frag_daily_test_list 的绑定实现。根视图就是列表（绑定下标 0），没有表达式，所以 executeBindings 什么也不做。
 */
public class DtcFragDailyTestListBindingImpl extends DtcFragDailyTestListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public DtcFragDailyTestListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings with a count of 1, and with no includes or id-only views, returns a one-slot
    // array. Slot 0 holds the root RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DtcFragDailyTestListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, so onFieldChange has
    // nothing to handle.
    super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
    // 去掉 layout/dtc_frag_daily_test_list_0 标记，改由 setRootTag 记下绑定对象
    this.dtcRcv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 marks a pending bind. requestRebind schedules executeBindings, which clears it, so
      // hasPendingBindings is true only in between.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 布局没有变量
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The constructor's call to invalidateAll replaces this all-ones start value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
