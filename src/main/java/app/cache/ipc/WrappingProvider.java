package app.cache.ipc;

public final class WrappingProvider implements Provider {

	/**
	 * Queried once per get call; no page is kept between calls.
	 */
	public final Supplier<Page> delegate;

	public WrappingProvider(Supplier<Page> delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object get() {
		Page page = delegate.get();

		// Each call returns a new PageView.
		return new PageView(page);
	}
}
