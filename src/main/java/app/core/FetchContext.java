package app.core;

/** The fetch side of a config client. */
public final class FetchContext {
    public final ParamsFetcher paramsFetcher;

    public FetchContext(ConfigProvider provider) {
        this.paramsFetcher = new ParamsFetcher(provider);
    }
}
