/*
 * Base for JSON replies. The constructor parses the string and reads a status code (default -1), a
 * message (default empty) and a retry count (default 0), then hands the object to parseBody; isOk
 * is true only for code 0.
 */
package app.http.client;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public abstract class ResponseBase {

  public abstract void parseBody(JSONObject jsonObject);

  public abstract boolean isValid();

  public int code = -1;

  public int retries = 0;

  public String message;

  public ResponseBase(String responseString) throws JSONException {
    JSONObject json = new JSONObject(responseString);
    code = json.optInt(StringDecoder2.decode(new byte[]{}, 8), -1);
    message = json.optString(StringDecoder2.decode(new byte[]{}, 12), "");
    retries = json.optInt(StringDecoder.decode(new byte[]{}, 180), 0);
    // Called from the superclass constructor, so subclass field initializers run afterwards and
    // can overwrite what parseBody sets.
    parseBody(json);
  }

  public final int getRetries() {
    return retries;
  }

  public final String getMessage() {
    return message;
  }

  public final boolean isOk() {
    return code == 0;
  }
}
