/*
 * Wraps a list of MyQuestion with a success flag held as a String, unlike the int success in
 * OrgRogkiraResponse.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class MyQuestionResponse
{
    private List<MyQuestion> questions;

    private String success;

    public List<MyQuestion> getQuestions ()
    {
        return questions;
    }

    public void setQuestions (List<MyQuestion> questions)
    {
        this.questions = questions;
    }

    public String getSuccess ()
    {
        return success;
    }

    public void setSuccess (String success)
    {
        this.success = success;
    }

    @Override
    public String toString()
    {
        // The list prints through List.toString, which calls each MyQuestion.toString in turn.
        return "ClassPojo [questions = "+questions+", success = "+success+"]";
    }
}
