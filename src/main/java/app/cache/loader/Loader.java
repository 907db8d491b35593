/*
 * Contract for handing a result payload to a loader implementation.
 */
package app.cache.loader;

import app.install.response.ResultPayload;

public interface Loader {
    void load(ResultPayload payload);
}
