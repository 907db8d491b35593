// Stand-in for androidx.databinding:databinding-runtime (not served): the binding base class a mapper returns.
package androidx.databinding;

public abstract class ViewDataBinding {
}
