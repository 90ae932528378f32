// Replaces the absent encryption library's CipherWrapper (anywheresoftware.b4a.agraham.encryption), written from
// the project's call sites; only the container of MessageDigestWrapper is used (modhelper's MD5 hash).
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherWrapper {
    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] data, String algorithm) throws NoSuchAlgorithmException {
            return MessageDigest.getInstance(algorithm).digest(data);
        }
    }
}
