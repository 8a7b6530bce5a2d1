/*
 * Carries one asked question and its answer as plain string fields, each read and written through
 * a getter and setter pair that does no checking, so any field stays null until it is set.
 * toString prints every field in a fixed order for logging.
 */
package com.rentarel.smartkrishi.pojo;

public class MyQuestion
{
    private String answer;

    /**
     * Timestamps are plain strings, and nothing here parses or checks them, so comparing or
     * sorting by date needs parsing elsewhere.
     */
    private String answered_at;

    private String asked_by;

    private String category;

    private String created_at;

    private String id;

    /**
     * image_url stays null when no image is set, and toString then prints the text null in its
     * place.
     */
    private String image_url;

    private String phone_no;

    private String question;

    public String getAnswer ()
    {
        return answer;
    }

    public void setAnswer (String answer)
    {
        this.answer = answer;
    }

    public String getAnswered_at ()
    {
        return answered_at;
    }

    public void setAnswered_at (String answered_at)
    {
        this.answered_at = answered_at;
    }

    public String getAsked_by ()
    {
        return asked_by;
    }

    public void setAsked_by (String asked_by)
    {
        this.asked_by = asked_by;
    }

    public String getCategory ()
    {
        return category;
    }

    public void setCategory (String category)
    {
        this.category = category;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getImage_url ()
    {
        return image_url;
    }

    public void setImage_url (String image_url)
    {
        this.image_url = image_url;
    }

    public String getPhone_no ()
    {
        return phone_no;
    }

    public void setPhone_no (String phone_no)
    {
        this.phone_no = phone_no;
    }

    public String getQuestion ()
    {
        return question;
    }

    public void setQuestion (String question)
    {
        this.question = question;
    }

    @Override
    public String toString()
    {
        // String concatenation turns a null field into the word null, so an unanswered question
        // shows answer = null.
        return "ClassPojo [id = "+id+", category = "+category+", image_url = "+image_url+", asked_by = "+asked_by+", phone_no = "+phone_no+", answer = "+answer+", created_at = "+created_at+", question = "+question+", answered_at = "+answered_at+"]";
    }
}
