/*
 * Wraps a list of StakeHolders with a success flag held as a String; both stay null until they are
 * set.
 */
package com.rentarel.smartkrishi.pojo;

import java.util.List;

public class StakeHolderResponse
{
    private List<StakeHolders> stakeholders;

    private String success;

    public List<StakeHolders> getStakeholders ()
    {
        return stakeholders;
    }

    public void setStakeholders (List<StakeHolders> stakeholders)
    {
        this.stakeholders = stakeholders;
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
        // The list prints through List.toString, so each entry uses its own toString.
        return "ClassPojo [stakeholders = "+stakeholders+", success = "+success+"]";
    }
}
