package app.install.response;

import app.ad.loader.AdLoadCallback;

/** One ad request: the slot (message), the request version and the callback that gets the ads. */
public class ResultPayload {
    public int version;
    public String message;
    public AdLoadCallback parent;
}
