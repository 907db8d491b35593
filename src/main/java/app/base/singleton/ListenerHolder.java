/*
 * Holds a nested abstract, self-typed callback base with only an empty constructor.
 */
package app.base.singleton;

public class ListenerHolder {

    public static abstract class Callback<T extends Callback<T>> {

        public Callback() {
        }
    }
}
