/*
 * Wraps a list of OrgRogkira with an int success code; an unset success reads as 0 and an unset
 * list as null.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class OrgRogkiraResponse
{
    private List<OrgRogkira> rogkira;

    private int success;

    public List<OrgRogkira> getRogkira ()
    {
        return rogkira;
    }

    public void setRogkira (List<OrgRogkira> rogkira)
    {
        this.rogkira = rogkira;
    }

    public int getSuccess ()
    {
        return success;
    }

    public void setSuccess (int success)
    {
        this.success = success;
    }

    @Override
    public String toString()
    {
        // Each list item prints through OrgRogkira.toString.
        return "ClassPojo [rogkira = "+rogkira+", success = "+success+"]";
    }
}
