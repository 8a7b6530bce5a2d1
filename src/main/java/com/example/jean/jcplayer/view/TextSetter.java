/*
 * Runnable that puts a fixed string into a fixed TextView when run, with no null check on the
 * view.
 */
package com.example.jean.jcplayer.view;

import android.widget.TextView;

final class TextSetter implements Runnable {
    final TextView view;
    final String text;

    TextSetter(TextView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        this.view.setText(this.text);
    }
}
