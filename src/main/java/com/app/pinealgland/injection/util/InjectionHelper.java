package com.app.pinealgland.injection.util;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

/**
 * The type of the media-source event listener the radio tab hands to its player's sources. The tab
 * never sets one, so it is always null there.
 */
public class InjectionHelper implements AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener {
}
