/*
 * Holds one organization's name, dcode, id and logo as strings, and is marked Serializable.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

public class Organizations  implements Serializable
{
    private String org_name;

    private String dcode;

    private String id;

    private String logo;

    public String getOrg_name ()
    {
        return org_name;
    }

    public void setOrg_name (String org_name)
    {
        this.org_name = org_name;
    }

    public String getDcode ()
    {
        return dcode;
    }

    public void setDcode (String dcode)
    {
        this.dcode = dcode;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getLogo ()
    {
        return logo;
    }

    public void setLogo (String logo)
    {
        this.logo = logo;
    }

    @Override
    public String toString(){
        // Returns only org_name, so any text built from this object shows just the name, and it
        // returns null when org_name is unset.
        return org_name;
    }
}
