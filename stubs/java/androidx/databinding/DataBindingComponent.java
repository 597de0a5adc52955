// Stand-in for androidx.databinding.DataBindingComponent: the data binding compiler generates this
// interface in each app (no artifact has it). The app declares no binding adapters as instance
// methods, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
