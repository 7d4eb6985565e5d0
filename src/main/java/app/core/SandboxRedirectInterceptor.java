/*
 * Rewrites request URLs to point at a named sandbox for automation runs and logs each decision.
 * URLs with the excluded domain or an empty host pass through. Otherwise sandboxName is inserted
 * before the first SANDBOX_DOMAINS entry found in the URL, and the special host checked in the
 * loop is mapped to a sandbox host. When e2eProxyHost is set, the request goes to that proxy
 * instead, and the intended host is sent in X-FB-E2E-DestHost. Any throwable is rethrown
 * undeclared.
 */
package app.core;

import android.util.Log;

import java.net.URL;

public final class SandboxRedirectInterceptor implements Interceptor {
    /**
     * When non-empty, it replaces the host, and the real destination goes in X-FB-E2E-DestHost. It
     * must not be null, because isEmpty is called on it.
     */
    public String e2eProxyHost;
    public String instagramSandboxHost;
    public String sandboxName;
    /**
     * Checked in order. The first entry found anywhere in the URL string wins, even outside the
     * host.
     */
    public static final String[] SANDBOX_DOMAINS = new String[]{"facebook.com", "lorletix.com", "meta.com"};

    @Override
    public final Response intercept(InterceptorChain chain) {
        try {
            Request request = chain.request;
            HttpUrl url = request.url;
            String urlString = url.toString();
            // java.net.URL throws MalformedURLException for an unparsable string; the catch below
            // rethrows it.
            URL urlObj = new URL(urlString);
            String host = urlObj.getHost();
            StringBuilder body;

            if (urlString.contains("facebook-hardware.com")) {
                body = CollectionFactory.newStringBuilder();
                body.append("Automation - Not redirecting the call  ");
                body.append(urlString);
            } else if (host != null && !host.isEmpty()) {
                if (urlString.contains("instagram")) {
                    LogUtil.logDebug("Automation - Instagram call  ", urlString, "SandboxRequestInterceptor");
                }

                String[] domains = SANDBOX_DOMAINS;
                int index = 0;
                // The redirected URL, or for Instagram the destination host; it ends the log line.
                String target;
                // Walks the three domains. A URL containing the special host goes to that branch
                // as soon as a domain misses. Any other URL proceeds unchanged once the index
                // reaches 3.
                while (true) {
                    String domain = domains[index];
                    if (urlString.contains(domain)) {
                        String subdomain = sandboxName;
                        // replaceFirst treats the domain as a regular expression and rewrites only
                        // its first match. For example, sandbox name s turns domain d into s.d.
                        target = urlString.replaceFirst(domain, LogUtil.join3(subdomain, ".", domain));
                        String destHost = host.replaceFirst(domain, LogUtil.join3(subdomain, ".", domain));

                        // This host gets its own rule. Sandbox names containing "intern" leave it
                        // unchanged; any other name is inserted before the first "graph".
                        if (urlString.contains("meta.graph.meta.com")) {
                            if (subdomain.contains("intern")) {
                                target = urlString;
                                destHost = host;
                            } else {
                                target = urlString.replaceFirst("graph", HandlerFactory.concatStrings(subdomain, ".graph").toString());
                                destHost = host.replaceFirst("graph", HandlerFactory.concatStrings(subdomain, ".graph").toString());
                            }
                        }

                        RequestBuilder requestBuilder = new RequestBuilder(request);
                        String proxyHost = e2eProxyHost;
                        if (proxyHost.isEmpty()) {
                            requestBuilder.setUrl(target);
                        } else {
                            // Starts from the original URL and swaps the whole host for the proxy
                            // host, so the sandbox host survives only in the header.
                            target = urlString.replaceFirst(host, proxyHost);
                            Log.w("SandboxRequestInterceptor",
                                    LogUtil.join4("Automation - Using X2P Proxy URL: ", target, " Destination Host : ", destHost));
                            requestBuilder.setUrl(target);
                            requestBuilder.headers.add("X-FB-E2E-DestHost", destHost);
                        }

                        request = requestBuilder.build();
                        body = CollectionFactory.newStringBuilder();
                        body.append("Automation - Redirecting to Sandbox Original URL -  ");
                        body.append(urlString);
                        body.append(" New URL - ");
                        break;
                    }
                    if (!urlString.contains("i.instagram.com")) {
                        if (++index < 3) {
                            continue;
                        }
                        // No domain matched and the special host is absent, so the request
                        // proceeds unchanged and nothing is logged.
                        return chain.proceed(request);
                    }

                    if (urlString.contains("graphql_www")) {
                        String subdomain = sandboxName;
                        LogUtil.logDebug("DOES CONTAIN graphql_www. subdomain: ", subdomain, "SandboxRequestInterceptor");
                        // URLs containing graphql_www get a host built from the sandbox name; all
                        // others use instagramSandboxHost.
                        target = LogUtil.join3("i.", subdomain, ".instagram.com");
                    } else {
                        target = instagramSandboxHost;
                    }

                    String newUrl = urlString.replaceFirst("i.instagram.com", target);
                    RequestBuilder requestBuilder = new RequestBuilder(request);
                    String proxyHost = e2eProxyHost;
                    if (proxyHost.isEmpty()) {
                        requestBuilder.setUrl(newUrl);
                    } else {
                        newUrl = urlString.replaceFirst("i.instagram.com", proxyHost);
                        requestBuilder.setUrl(newUrl);
                        requestBuilder.headers.add("X-FB-E2E-DestHost", target);
                    }

                    request = requestBuilder.build();
                    body = CollectionFactory.newStringBuilder();
                    HandlerFactory.append3("Automation - Instagram New URL: ", newUrl, " Destination Host : ", body);
                    break;
                }
                body.append(target);
            } else {
                body = CollectionFactory.newStringBuilder();
                body.append("Automation - Not redirecting the call because host is empty/null ");
                body.append(urlString);
            }

            Log.w("SandboxRequestInterceptor", body.toString());
            return chain.proceed(request);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
