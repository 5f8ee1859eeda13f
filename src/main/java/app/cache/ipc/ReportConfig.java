package app.cache.ipc;

/**
 * Where error reports go: the reporting component and its channel.
 */
public final class ReportConfig
{
    public final String component;
    public final String channel;

    /**
     * Stored as given; neither string is checked for null or empty.
     */
    public ReportConfig(String component, String channel)
    {
        this.component = component;
        this.channel = channel;
    }
}
