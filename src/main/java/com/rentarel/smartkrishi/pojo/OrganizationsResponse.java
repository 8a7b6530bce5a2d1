/*
 * Wraps the organization list with an int success code and prints itself as JSON.
 */
package com.rentarel.smartkrishi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class OrganizationsResponse implements Serializable
{
    private List<Organizations> organizations;

    private int success;

    public List<Organizations> getOrganizations ()
    {
        return organizations;
    }

    public void setOrganizations (List<Organizations> organizations)
    {
        this.organizations = organizations;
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
    public String toString(){
        // A new Gson builds the JSON on each call using the field names as keys, for example
        // {"organizations":[...],"success":1}, and leaves out a null list.
        return new Gson().toJson(this);
    }


}
