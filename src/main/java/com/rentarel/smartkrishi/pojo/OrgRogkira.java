/*
 * Holds one record tied to an org_id, as plain strings with getters and setters that do no
 * checking; toString prints all five fields.
 */
package com.rentarel.smartkrishi.pojo;

public class OrgRogkira
{
    private String field_name;

    private String org_id;

    private String id;

    private String description;

    /**
     * date is a raw string that nothing here parses, so ordering by date needs parsing by the
     * caller.
     */
    private String date;

    public String getField_name ()
    {
        return field_name;
    }

    public void setField_name (String field_name)
    {
        this.field_name = field_name;
    }

    public String getOrg_id ()
    {
        return org_id;
    }

    public void setOrg_id (String org_id)
    {
        this.org_id = org_id;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    @Override
    public String toString()
    {
        // A null field appears as the word null in this text.
        return "ClassPojo [field_name = "+field_name+", org_id = "+org_id+", id = "+id+", description = "+description+", date = "+date+"]";
    }
}
