/*
 * Holds one photo record as three strings: its id, a queries_id and a file_path, with getters and
 * setters that do no checking.
 */
package com.rentarel.smartkrishi.pojo;

public class Photos
{
    private String id;

    private String queries_id;

    private String file_path;

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getQueries_id ()
    {
        return queries_id;
    }

    public void setQueries_id (String queries_id)
    {
        this.queries_id = queries_id;
    }

    public String getFile_path ()
    {
        return file_path;
    }

    public void setFile_path (String file_path)
    {
        this.file_path = file_path;
    }

    @Override
    public String toString()
    {
        // A null field prints as the word null.
        return "ClassPojo [id = "+id+", queries_id = "+queries_id+", file_path = "+file_path+"]";
    }
}
