// Stand-in for Glide 4 (AAR, not served): Options handed to a ModelLoader.
package com.bumptech.glide.load;

/**
 * Holds no options and is not a Key, unlike Glide's Options.
 */
public final class Options {
}
