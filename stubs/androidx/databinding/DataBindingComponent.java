// Stand-in for androidx.databinding:databinding-runtime (not served): the component a binder receives.
package androidx.databinding;

public interface DataBindingComponent {
}
