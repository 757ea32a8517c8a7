// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * A media to play. The stand-in player reads only its uri.
 */
public interface MediaSource {

    Uri getUri();
}
