// Stand-in for GSYVideoPlayer's PlayerFactory (JitPack AAR, not served) under its obfuscated name
// player.e_2: `b(cls)` = setPlayManager(cls) chooses the player kernel. The stand-in player always
// plays with android.media.MediaPlayer (player.d_2), so the choice is only kept.
package com.shuyu.gsyvideoplayer.player;

public class e_2 {
    private static Class<?> playManager = d_2.class;

    private e_2() {
    }

    public static void b(Class<?> managerClass) {
        playManager = managerClass;
    }
}
