/*
 * Pairs a compressed byte array with the quality value that goes with it, both in public mutable
 * fields.
 */
package com.obvenex.app.label.recognition.request;

/**
 * 压缩结果
 *
 */
public class CompressionResult {
    public byte[] data;
    public float quality;
    
    public CompressionResult(byte[] data, float quality) {
        this.data = data;
        this.quality = quality;
    }
}
