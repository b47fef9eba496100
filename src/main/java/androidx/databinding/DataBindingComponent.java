package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: one getter per class that holds instance
 * binding adapters. Every binding adapter in this app is static, so it has no getters.
 */
public interface DataBindingComponent {
}
