package androidx.databinding;

/**
 * Generated per app by data binding: one getter per class whose binding adapters are instance
 * methods. This app has none, so it is empty.
 */
public interface DataBindingComponent {
}
