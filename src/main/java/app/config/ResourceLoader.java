package app.config;

import android.content.Context;

import app.io.StreamUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
                try {
                    byte[] bytes = StreamUtils.readAll(context.getAssets().open(name));
                    if (bytes != null) {
                        texts.add(new String(bytes, StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    // a folder, not a file
                }
            }
        }
        return texts;
    }
}
