package androidx.databinding;

/**
 * The data-binding compiler writes this interface into the app: it would hold a getter for each
 * class whose instance binding adapters the layouts use. The app's bindings use static adapters
 * only, so it declares nothing.
 */
public interface DataBindingComponent {
}
