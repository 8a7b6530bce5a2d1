/*
 * Wraps a list of RogKira with a success flag held as a String, unlike the int in
 * OrgRogkiraResponse, and is marked Serializable.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;
import java.util.List;

public class RogKiraResponse implements Serializable
{
    private List<RogKira> rogkira;

    private String success;

    public List<RogKira> getRogkira ()
    {
        return rogkira;
    }

    public void setRogkira (List<RogKira> rogkira)
    {
        this.rogkira = rogkira;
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
        // List items print through their own toString.
        return "ClassPojo [rogkira = "+rogkira+", success = "+success+"]";
    }
}
