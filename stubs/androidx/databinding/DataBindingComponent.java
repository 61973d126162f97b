// androidx.databinding.DataBindingComponent, which the data-binding compiler generates in an app (no such
// compiler runs here; the served runtime names it but does not hold it): the app's bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
