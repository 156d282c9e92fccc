// Stand-in for GSYVideoPlayer's SystemPlayerManager (JitPack AAR, not served) under its obfuscated
// name player.d_2: the player kernel over android.media.MediaPlayer, the one the stand-in
// StandardGSYVideoPlayer always plays with (through android.widget.VideoView).
package com.shuyu.gsyvideoplayer.player;

/**
 * Empty here, while the library's SystemPlayerManager holds the whole MediaPlayer-based kernel.
 */
public class d_2 {
}
