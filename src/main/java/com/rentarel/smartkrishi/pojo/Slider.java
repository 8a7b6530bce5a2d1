/*
 * Holds one slider image: its path and caption, its own id and an org_id, all strings with getters
 * and setters that do no checking.
 */
package com.rentarel.smartkrishi.pojo;

import java.io.Serializable;

public class Slider  implements Serializable
{
    private String org_id;

    private String id;

    private String image_caption;

    /**
     * image_path is stored exactly as given, and nothing here checks whether it is a full URL or a
     * relative path.
     */
    private String image_path;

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

    public String getImage_caption ()
    {
        return image_caption;
    }

    public void setImage_caption (String image_caption)
    {
        this.image_caption = image_caption;
    }

    public String getImage_path ()
    {
        return image_path;
    }

    public void setImage_path (String image_path)
    {
        this.image_path = image_path;
    }

    @Override
    public String toString()
    {
        // A null field prints as null.
        return "ClassPojo [org_id = "+org_id+", id = "+id+", image_caption = "+image_caption+", image_path = "+image_path+"]";
    }
}
