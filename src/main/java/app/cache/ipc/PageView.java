package app.cache.ipc;

/**
 * A view over one page.
 */
public final class PageView
{
    public final Page page;

    /**
     * Keeps the page as given; null is not checked.
     */
    public PageView(Page page)
    {
        this.page = page;
    }
}
