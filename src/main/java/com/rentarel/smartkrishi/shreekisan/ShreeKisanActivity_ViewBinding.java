/*
 * Butter Knife binding for ShreeKisanActivity. It looks up four views by id in the inflated layout
 * and assigns them to the activity's fields. unbind sets those fields back to null.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.rentarel.smartkrishi.R;

public class ShreeKisanActivity_ViewBinding implements Unbinder {
  private ShreeKisanActivity target;

  @UiThread
  public ShreeKisanActivity_ViewBinding(ShreeKisanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The field
    // name in the message points to the failing binding.
    target.llSlider = Utils.findRequiredViewAsType(source, R.id.ll_slider, "field 'llSlider'", LinearLayout.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSliderLayout'", SliderLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShreeKisanActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSlider = null;
    target.mSliderLayout = null;
    target.loading = null;
    target.itemContent = null;
  }
}
