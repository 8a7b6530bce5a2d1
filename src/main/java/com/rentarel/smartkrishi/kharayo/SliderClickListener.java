/*
 * Listener attached to each slide in KharayoActivity; its click handler is empty, so tapping a
 * slide does nothing.
 */
package com.rentarel.smartkrishi.kharayo;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

class SliderClickListener implements BaseSliderView.OnSliderClickListener {

    final KharayoActivity activity;

    SliderClickListener(KharayoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
