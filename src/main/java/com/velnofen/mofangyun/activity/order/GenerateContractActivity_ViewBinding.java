/*
 * Assigns the title bar and PDF view of a GenerateContractActivity from a layout, and unbind
 * clears both fields and the target. Calling unbind twice throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class GenerateContractActivity_ViewBinding<T extends GenerateContractActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GenerateContractActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing under source or has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.generate_contract_title, "field 'mTitleBar'", TitleBar.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.generate_contract_pdfview, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mPDFView = null;

    this.target = null;
  }
}
