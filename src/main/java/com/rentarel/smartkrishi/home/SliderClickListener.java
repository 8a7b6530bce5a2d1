/*
 * Receives slider item taps for the MainActivity it holds and takes no action on them.
 */
package com.rentarel.smartkrishi.home;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

class SliderClickListener implements BaseSliderView.OnSliderClickListener {

    final MainActivity activity;

    SliderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

}
