/*
 * Wraps one response holding three ShreeKisanItem lists, a Slider list and an int success code.
 * dealers, products and shreekisan share the same item type, so only the list an item sits in
 * tells them apart.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;
import java.util.List;

public class ShreeKisanResponse implements Serializable{

    private List<ShreeKisanItem> dealers;

    private List<Slider> slider;

    private List<ShreeKisanItem> products;

    private List<ShreeKisanItem> shreekisan;

    /**
     * An unset success reads as 0, and an unset list reads as null.
     */
    private int success;

    public List<ShreeKisanItem> getDealers() {
        return dealers;
    }

    public List<ShreeKisanItem> getProducts() {
        return products;
    }

    public List<ShreeKisanItem> getShreekisan() {
        return shreekisan;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public int getSuccess() {
        return success;
    }

    public void setDealers(List<ShreeKisanItem> dealers) {
        this.dealers = dealers;
    }

    public void setProducts(List<ShreeKisanItem> products) {
        this.products = products;
    }

    public void setShreekisan(List<ShreeKisanItem> shreekisan) {
        this.shreekisan = shreekisan;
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
        // Each list prints through List.toString and then through each item's toString, so a large
        // response becomes one long line.
        return "ClassPojo [dealers = "+dealers+", slider = "+slider+", products = "+products+", shreekisan = "+shreekisan+", success = "+success+"]";
    }
}
