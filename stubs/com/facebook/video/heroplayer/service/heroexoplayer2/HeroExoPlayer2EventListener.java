// Stand-in for HeroPlayer's ExoPlayer event listener interface.
package com.facebook.video.heroplayer.service.heroexoplayer2;

public interface HeroExoPlayer2EventListener {
}
