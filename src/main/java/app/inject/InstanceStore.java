/*
 * Exposes a map from each class to its objects, keyed by int.
 */
package app.inject;

import android.util.SparseArray;

import java.util.HashMap;

public interface InstanceStore {

    HashMap<Class, SparseArray<Object>> instances();
}
