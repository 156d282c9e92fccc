/*
 * Computes CRC-32 checksums for strings and files, returning either the unsigned value as a long
 * or its hex string. Failures give -1 or null rather than an exception.
 */
package app.crypto;

import logging.Logger;

import ioutil.IoUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * CRC32校验和计算
 */
public final class Crc32Util {

    public static final String TAG = "b";

    public static long getCrc32(String text) {//获取Crc32
        // -1 can never be a real checksum, because CRC32 values lie in 0..4294967295, so it marks
        // both null input and failure.
        if (text == null) {//字符串为空，返回-1
            return -1L;
        }
        try {
            CRC32 crc32 = new CRC32();
            // getBytes() uses the platform default charset, so the checksum of non-ASCII text
            // depends on that charset.
            crc32.update(text.getBytes());//更新到crc32中
            return crc32.getValue();//返回crc32的数值
        }
        catch (Exception ex) {//异常处理
            Logger.error(TAG, ex, "getCRC32");
        }
        return -1L;
    }

    public static String getCrc32Hex(String text) {//获取Crc32的Hex
        if (text == null) {
            return null;
        }
        try {
            CRC32 crc32 = new CRC32();
            crc32.update(text.getBytes());//更新到crc32中
            // Long.toHexString drops leading zeros, so a checksum of 0x0000ABCD comes back as
            // "abcd", not as eight digits.
            return Long.toHexString(crc32.getValue());//返回crc32的值的16进制
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "getCRC32ToHexString");
        }
        return null;
    }

    public static String getFileCrc32Hex(String filePath) {//获取文件的Crc32Hex
        if (filePath == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            // Reads in 1 KB chunks so files of any size are checksummed without loading them
            // whole. Only the bytes actually read are fed in; for example, a 2500-byte file gives
            // updates of 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            CRC32 crc32 = new CRC32();
            while (true) {//直到inputStream读不到任何数据时跳出循环
                int numRead = inputStream.read(buffer);
                if (numRead <= 0) {
                    break;
                }
                crc32.update(buffer, 0, numRead);//更新到crc32中
            }
            return Long.toHexString(crc32.getValue());//返回crc32的值的16进制
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "getFileCRC32");
        }
        finally {//一定要关闭inputStream
            IoUtils.closeQuietly(inputStream);
        }
        return null;
    }

}
