package com.rentarel.smartkrishi.shreekisan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.daimajia.slider.library.SliderLayout;
import com.rentarel.smartkrishi.R;

/**
 * Assigns the four view fields of ShreeKisanActivity by id from the bound content view.
 */
public class ShreeKisanActivity_ViewBinding implements Unbinder {
  private ShreeKisanActivity target;

  @UiThread
  public ShreeKisanActivity_ViewBinding(ShreeKisanActivity target, View source) {
    this.target = target;

    target.llSlider = c_2.b(source, R.id.ll_slider, "field 'llSlider'", LinearLayout.class);
    target.mSliderLayout = c_2.b(source, R.id.slider, "field 'mSliderLayout'", SliderLayout.class);
    target.loading = c_2.b(source, R.id.loading, "field 'loading'", TextView.class);
    target.itemContent = c_2.b(source, R.id.item_content, "field 'itemContent'", LinearLayout.class);
  }
}
