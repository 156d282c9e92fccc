// Stand-in for DevUtils' cipher interface under an obfuscated name (ec.c_2): what CacheStore hands its disk
// cache to encrypt and decrypt the stored bytes with (no implementation in the tree).
package ec;

public interface c_2 {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
