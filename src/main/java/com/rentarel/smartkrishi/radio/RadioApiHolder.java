package com.rentarel.smartkrishi.radio;

/**
 * Held by RadioPlayerFragment as playbackController. Nothing is called on it: the fragment plays
 * through its JcPlayerView.
 */
class RadioApiHolder {
}
