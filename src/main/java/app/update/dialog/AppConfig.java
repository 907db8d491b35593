/*
 * Holds one entry's title, content, links, footer, size, priority and flags, filled either through
 * setters or from a string-to-string map. The map constructor fills only the text fields, width,
 * height and priority; active, timeStamp and enabled keep their defaults until their setters are
 * called.
 */
package app.update.dialog;

import java.util.HashMap;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AppConfig
{


    public int priority;
    public String title;
    public String content;
    public String url;
    public String iconUrl;
    public String footer;

    public boolean active;
    public long timeStamp;
    public int width;
    public int height;
    public boolean enabled;

    public AppConfig(){

    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public int getHeight() {
        return height;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A null map leaves every field at its Java default. Missing text keys become empty strings,
     * while width, height and priority are parsed from the map value or from a decoded default
     * string, so a non-numeric value throws NumberFormatException.
     */
    public AppConfig(HashMap<String, String> ctx) {
        if (ctx != null) {
            this.title = getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 91), "");
            this.content = getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 53), "");
            this.url = getOrDefault(ctx, StringDecoder2.decode(new byte[]{}, 227), "");
            this.iconUrl = getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 137), "");
            this.footer = getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 215), "");
            this.width = Integer.parseInt(getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 30)));
            this.height = Integer.parseInt(getOrDefault(ctx, StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 156)));
            this.priority = Integer.parseInt(getOrDefault(ctx, StringDecoder2.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 39)));

        }
    }

    /**
     * Uses containsKey rather than a null check, so a key mapped to null returns null instead of
     * the default; for the numeric fields Integer.parseInt then throws NumberFormatException.
     */
    public final String getOrDefault(HashMap<String, String> map, String key, String defaultVal) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return defaultVal;
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isActive() {
        return active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFooter() {
        return footer;
    }
}
