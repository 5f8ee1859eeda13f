/*
 * Adapts a CacheBackend supplier into a Provider. Each get call asks the supplier for a backend
 * and returns it wrapped in a ValueWrapper using WrapMode.DEFAULT.
 */
package app.cache.ipc;

import app.data.internal.EventLogger;

public final class NullCheckingProvider implements Provider {
  public final Supplier<CacheBackend> provider;

  public NullCheckingProvider(ProviderModule module, Supplier<CacheBackend> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The supplier is queried anew on every call, so repeated get calls return separate wrappers.
    CacheBackend result = provider.get();
    ValueWrapper wrapper = new ValueWrapper<>(result, WrapMode.DEFAULT);
    EventLogger.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
