package app.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the texts of the asset files whose names start with a prefix. */
public class ResourceLoader {

    public static List<String> listAssetsByMode(Context context, String prefix) throws IOException {
        List<String> texts = new ArrayList<>();
        String[] names = context.getAssets().list("");
        if (names == null) {
            return texts;
        }
        for (String name : names) {
            if (name.startsWith(prefix) && !name.endsWith("/")) {
                try (InputStream in = context.getAssets().open(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    texts.add(out.toString("UTF-8"));
                } catch (IOException e) {
                    // a folder, not a file
                }
            }
        }
        return texts;
    }
}
