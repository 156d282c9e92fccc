// Stand-in for Glide 4's CenterCrop under its obfuscated name
// (com.bumptech.glide.load.resource.bitmap.m_2).
package com.bumptech.glide.load.resource.bitmap;

public class m_2 extends CenterCrop {
}
