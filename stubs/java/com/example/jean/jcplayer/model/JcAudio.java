package com.example.jean.jcplayer.model;

import java.io.Serializable;

/**
 * Stand-in for the audio player library's track (the library is served by no registry here): one
 * playable title and its address.
 */
public class JcAudio implements Serializable {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    /**
     * The library also creates audios from assets, raw resources and file paths.
     */
    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
