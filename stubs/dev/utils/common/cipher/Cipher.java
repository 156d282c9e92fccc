// Stand-in for DevUtils' Cipher interface (AAR, not served here; the library's extends Encrypt and Decrypt):
// what CacheStore hands its disk cache to encrypt and decrypt the stored bytes with (no implementation in the tree).
package dev.utils.common.cipher;

public interface Cipher {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
