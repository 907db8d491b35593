/*
 * Immutable name/value pair on top of android.util.Pair that rejects a null name or a null value
 * when it is built; it serves both as request headers and as POST body fields.
 */
package app.http.client;

import android.util.Pair;

import app.strings.StringDecoder;

public class HttpHeader extends Pair<String, String> {
  public HttpHeader(String name, String value) {
    super(name, value);
    if (name == null) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 38));
    }
    if (value == null) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 168));
    }
  }

  public String getValue() {
    return second;
  }

  public String getName() {
    return first;
  }
}
