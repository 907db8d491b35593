/*
 * Unchecked SdkException subtype that adds nothing beyond its own serialVersionUID.
 */
package storage.errors;

public class SdkStateException extends SdkException{

    public static final long serialVersionUID = -7034897190745766945L;

    public SdkStateException(String error) {
        super(error);
    }
}
