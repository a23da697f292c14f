package androidx.databinding;

/**
 * The component the data-binding compiler would generate for the app's binding adapters; the app's
 * adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
