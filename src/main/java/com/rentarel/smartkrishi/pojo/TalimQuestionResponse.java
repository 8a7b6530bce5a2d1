/*
 * A success flag held as text plus a list of TalimQuestion, both read-only through getters.
 * Neither is set by this class.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

/**
 * success is text, compared with "1".
 */
public class TalimQuestionResponse {

    private String success;

    private List<TalimQuestion> questions;

    public String getSuccess() {
        return success;
    }

    public List<TalimQuestion> getQuestions() {
        return questions;
    }
}
