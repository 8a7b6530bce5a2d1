/*
 * Wraps a response that carries a success string, a status string, a list of News tips and a list
 * of Message items, and prints itself as JSON.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.util.List;

public class RimsMessageResponse {

    private String success;

    private String status;

    /**
     * tips is public and can also be reached through getTips and setTips.
     */
    public List<News> tips;

    private List<Message> message;

    public String getSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<News> getTips() {
        return tips;
    }

    public List<Message> getMessage() {
        return message;
    }

    public void setTips(List<News> tips) {
        this.tips = tips;
    }

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gson writes each tip's sponsored field under the key sponsored, which is its primary
        // name.
        return new Gson().toJson(this);
    }
}
