/*
 * A forum topic with an id and a display text. setTopic is the only setter, so the spinner label
 * can change while id stays as received. toString returns null if topic is unset.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * A forum topic. Fields stay non-final, because TopicResponse is cached through Gson.
 */
public class Topic {

    private String id;

    private String topic;

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Returns only topic, the text an ArrayAdapter shows in the topic spinner.
     */
    @Override
    public String toString() {
        return topic;
    }
}
