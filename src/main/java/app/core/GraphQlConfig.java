package app.core;

/**
 * Where GraphQL queries go. The system property graphql.endpoint points them elsewhere, such as
 * a server on this machine.
 */
public final class GraphQlConfig {
    public static final HttpUrl ENDPOINT =
            HttpUrl.get(System.getProperty("graphql.endpoint", "https://graph.lorletix.com/graphql"));
}
