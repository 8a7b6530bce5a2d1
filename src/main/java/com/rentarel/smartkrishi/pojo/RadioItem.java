/*
 * Holds one audio item with a caption, a file_path, an on_air value and from_time and to_time
 * bounds, all plain strings with getters and setters that do no checking.
 */
package com.rentarel.smartkrishi.pojo;

public class RadioItem
{
    /**
     * duration is not computed from from_time and to_time; the three are set separately, so they
     * can disagree.
     */
    private String duration;

    private String file_caption;

    private String id;

    /**
     * on_air is stored as a string, so any true-or-false test has to compare text.
     */
    private String on_air;

    private String from_time;

    private String to_time;

    private String file_path;

    public String getDuration ()
    {
        return duration;
    }

    public void setDuration (String duration)
    {
        this.duration = duration;
    }

    public String getFile_caption ()
    {
        return file_caption;
    }

    public void setFile_caption (String file_caption)
    {
        this.file_caption = file_caption;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getOn_air ()
    {
        return on_air;
    }

    public void setOn_air (String on_air)
    {
        this.on_air = on_air;
    }

    public String getFrom_time ()
    {
        return from_time;
    }

    public void setFrom_time (String from_time)
    {
        this.from_time = from_time;
    }

    public String getTo_time ()
    {
        return to_time;
    }

    public void setTo_time (String to_time)
    {
        this.to_time = to_time;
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
        // duration is not part of this text; the other six fields print in this order, with a null
        // field shown as the word null.
        return "ClassPojo [id = "+id+", file_caption = "+file_caption+", on_air = "+on_air+", from_time = "+from_time+", file_path = "+file_path+", to_time = "+to_time+"]";
    }
}
