/*
 * Read-only loan-form question made of four Strings. No method here parses options, so splitting
 * it on commas is left to the caller.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * One loan-form question. type "text" means free text; any other type is a single choice among
 * options, a comma-separated string. questions holds the question text.
 */
public class KarjaQuestion {

    private String id;

    private String type;

    private String questions;

    private String options;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestions() {
        return questions;
    }

    public String getOptions() {
        return options;
    }
}
