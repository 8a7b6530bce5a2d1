package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Binds the list and status text from fragment_talim_request; the ids rv_krishi_talim and no_data
 * must exist in that layout.
 */
public class TalimRequestFragment_ViewBinding implements Unbinder {
  private TalimRequestFragment target;

  @UiThread
  public TalimRequestFragment_ViewBinding(TalimRequestFragment target, View source) {
    this.target = target;

    target.recyclerView = c_2.b(source, R.id.rv_krishi_talim, "field 'recyclerView'", RecyclerView.class);
    target.nodata = c_2.b(source, R.id.no_data, "field 'nodata'", TextView.class);
  }
}
