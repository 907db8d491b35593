/*
 * Unchecked exception carrying only a message, used as a base type.
 */
package storage.errors;

public class SdkException extends RuntimeException {
    public static final long serialVersionUID = -7034897190745766941L;
    public SdkException(String error) {
        super(error);
    }
}
