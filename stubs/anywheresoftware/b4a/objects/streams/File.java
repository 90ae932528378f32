// Replaces the absent runtime's file keywords (anywheresoftware.b4a.objects.streams.File, reached as
// Common.File), written from the project's call sites: the assets marker is read through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    /**
     * A name under File.getDirAssets() is looked up here as a relative file on disk, not among the
     * packaged assets, unlike the B4A runtime, whose File.Exists also finds asset files.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static void Copy(String dirSrc, String fileSrc, String dirDst, String fileDst) throws IOException {
        try (InputStream in = open(dirSrc, fileSrc);
                OutputStream out = new FileOutputStream(new java.io.File(dirDst, fileDst))) {
            copy(in, out);
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = open(dir, fileName)) {
            copy(in, out);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }
}
