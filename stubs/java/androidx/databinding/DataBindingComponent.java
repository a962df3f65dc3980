// Stand-in for the androidx.databinding.DataBindingComponent interface that the data-binding compiler
// generates for each app. The app declares no binding adapters needing instances, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
