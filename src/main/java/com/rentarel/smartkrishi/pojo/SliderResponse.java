/*
 * Wraps a list of Slider with an int success code; an unset code reads as 0.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;
import java.util.List;

public class SliderResponse implements Serializable {

    private List<Slider> slider;
    private int success;

    public List<Slider> getSlider() {
        return slider;
    }

    public int getSuccess() {
        return success;
    }

    public void setSlider(List<Slider> slider) {
        this.slider = slider;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public String toString()
    {
        // Each Slider prints through its own toString inside the list text.
        return "ClassPojo [slider = "+slider+", success = "+success+"]";
    }
}
