package app.update.dialog;

/**
 * The update the notice offers: its download URL, the key its downloaded file is kept under, how it is
 * taken (mode 0: download here, 1: through a store app, 2: open the URL) and whether it is forced;
 * active once its file is downloaded, enabled while a download runs.
 */
public class UpdateTask {
    public String url;
    public String content;
    public int mode;
    public boolean forceUpdate;
    public boolean active;
    public boolean enabled;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
