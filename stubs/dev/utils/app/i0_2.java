// Stand-in for a DevUtils thread helper under an obfuscated name (i0_2): only its callback type b_2 is named
// by the tree (TaskPoster's parameter), and nothing calls or implements it.
package dev.utils.app;

public final class i0_2 {
    private i0_2() {
    }

    public interface b_2 {
    }
}
