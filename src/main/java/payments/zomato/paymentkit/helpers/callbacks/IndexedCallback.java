/*
 * Adapts a Kotlin no-argument function into a resolver call with a fixed index. Invoking it calls
 * resolver.resolve with the index given at construction and returns the Unit result.
 */
package payments.zomato.paymentkit.helpers.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements Function0 {

    final IndexResolver resolver;
    final int index;

    @Override
    public Object invoke() {
        return invokeCallback();
    }

    public IndexedCallback(IndexResolver resolver, int index) {
        this.resolver = resolver;
        this.index = index;
    }

    public Unit invokeCallback() {
        return resolver.resolve(index);
    }

    public interface IndexResolver {

        Unit resolve(int index);
    }
}
