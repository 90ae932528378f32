// Replaces the absent byte-conversion library class (anywheresoftware.b4a.agraham.byteconverter.ByteConverter),
// written from the project's call sites (hex of an MD5 digest).
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public String HexFromBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        return sb.toString();
    }
}
