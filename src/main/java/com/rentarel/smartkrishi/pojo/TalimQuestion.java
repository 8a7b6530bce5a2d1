/*
 * Holds one question record as fourteen String fields, with a getter and setter for each and no
 * other logic. Every value, including the id, the timestamps and the phone number, is kept as raw
 * text. Nothing is parsed, checked or defaulted, so a field stays null until its setter runs, and
 * setters accept null or empty strings unchanged. With only the default constructor, callers
 * create an empty instance and fill it field by field.
 */
package com.rentarel.smartkrishi.pojo;

public class TalimQuestion {
    private String answer;

    /**
     * Timestamps here and in created_at are plain strings, so any ordering or date comparison
     * needs them parsed first; this class does no parsing.
     */
    private String answered_at;

    private String asked_by;

    private String category_id;

    private String created_at;

    private String id;

    private String image_url;

    private String mcq1;

    private String mcq2;

    private String mcq3;

    private String name;

    private String other_category;

    private String phone_no;

    private String talim;

    public String getAnswer(){
        return this.answer;
    }

    public String getAnswered_at(){
        return this.answered_at;
    }

    public String getAsked_by(){
        return this.asked_by;
    }

    public String getCategory_id(){
        return this.category_id;
    }

    public String getCreated_at(){
        return this.created_at;
    }

    public String getId(){
        return this.id;
    }

    public String getImage_url(){
        return this.image_url;
    }

    public String getMcq1(){
        return this.mcq1;
    }

    public String getMcq2(){
        return this.mcq2;
    }

    public String getMcq3(){
        return this.mcq3;
    }

    public String getName(){
        return this.name;
    }

    public String getOther_category(){
        return this.other_category;
    }

    public String getPhone_no(){
        return this.phone_no;
    }

    public String getTalim(){
        return this.talim;
    }

    public void setAnswer(String answer){
        this.answer = answer;
    }

    public void setAnswered_at(String answered_at){
        this.answered_at = answered_at;
    }

    public void setAsked_by(String asked_by){
        this.asked_by = asked_by;
    }

    public void setCategory_id(String category_id){
        this.category_id = category_id;
    }

    public void setCreated_at(String created_at){
        this.created_at = created_at;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setImage_url(String image_url){
        this.image_url = image_url;
    }

    public void setMcq1(String mcq1){
        this.mcq1 = mcq1;
    }

    public void setMcq2(String mcq2){
        this.mcq2 = mcq2;
    }

    public void setMcq3(String mcq3){
        this.mcq3 = mcq3;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setOther_category(String other_category){
        this.other_category = other_category;
    }

    public void setPhone_no(String phone_no){
        this.phone_no = phone_no;
    }

    public void setTalim(String talim){
        this.talim = talim;
    }

    /**
     * Writes every field as name = value under the label ClassPojo, in an order unlike the
     * declarations. An unset field prints as the word null: a fresh instance starts with phone_no
     * = null and ends with id = null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [phone_no = "+phone_no+", mcq2 = "+mcq2+", mcq1 = "+mcq1+", other_category = "+other_category+", image_url = "+image_url+", created_at = "+created_at+", answered_at = "+answered_at+", mcq3 = "+mcq3+", asked_by = "+asked_by+", talim = "+talim+", category_id = "+category_id+", answer = "+answer+", name = "+name+", id = "+id+"]";
    }
}
