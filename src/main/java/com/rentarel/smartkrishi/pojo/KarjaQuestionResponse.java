/*
 * Wraps the list of KarjaQuestion in questions, read through its getter.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class KarjaQuestionResponse {

    private List<KarjaQuestion> questions;

    public List<KarjaQuestion> getQuestions() {
        return questions;
    }
}
