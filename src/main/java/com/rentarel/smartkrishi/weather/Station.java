/*
 * Holds one weather station's reading as display strings: place, maximum and minimum temperature,
 * and rainfall. The parser fills it from XML attributes, using a dash for missing rainfall, and
 * the weather adapter reads it for one grid cell.
 */
package com.rentarel.smartkrishi.weather;

public class Station {
    private String place;
    private String maxTemp;
    private String minTemp;
    private String rainfall;

    public Station(){
        //empty constructor
    }
    public Station(String place, String max, String min, String rainfall) {
        this.setPlace(place);
        this.setMaxTemp(max);
        this.setMinTemp(min);
        this.setRainfall(rainfall);
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRainfall() {
        return rainfall;
    }

    public void setRainfall(String rainfall) {
        this.rainfall = rainfall;
    }
}
