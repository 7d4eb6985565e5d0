/*
 * Collects a fixed set of device and build headers once, in the constructor, then copies them onto
 * each request whose host passes HostUtil.isFacebookOrMetaHost and adds a forced_locale query
 * parameter holding the current language tag. Requests to other hosts proceed unchanged. Because
 * the header map is built only once, values such as the serial or the package version are those
 * seen at construction, while the query locale is read again for every request.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

public final class DeviceHeadersInterceptor implements Interceptor {
    public final Context appContext;
    /**
     * Header name to value, filled at the end of the constructor; intercept only reads it.
     */
    public final Map<String, String> headers;

    public DeviceHeadersInterceptor(Context appContext) {
        Pair2 languageHeader;
        Pair2 vrShellHeader;
        this.appContext = appContext;
        Locale locale = BooleanUtil.resourceConfig(appContext).locale;
        // When the resource configuration has no locale, the JVM default locale is used.
        languageHeader = Pair2.of("Accept-Language", Checks.languageTag(locale == null ? Locale.getDefault() : locale));
        String httpAgent = System.getProperty("http.agent");
        Pair2 userAgentHeader = Pair2.of("User-Agent", UserAgent.build(appContext, httpAgent));
        ContentResolver contentResolver = appContext.getContentResolver();
        String androidId = Settings.Secure.getString(contentResolver, "android_id");
        // When no ID is returned, the literal "unknown" is sent instead.
        Pair2 androidIdHeader = Pair2.of("X-ANDROID-ID", androidId != null ? androidId : "unknown");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Checks.checkMatch(model, manufacturer);
        // Keeps the manufacturer from appearing twice. If the model already starts with it, only
        // the model is normalized. Otherwise the normalized manufacturer and the model are joined
        // with a space.
        String modelName = model.startsWith(manufacturer) ? AppIdUtil.normalizeModel(model) : LogUtil.joinWith(AppIdUtil.normalizeModel(manufacturer), model, ' ');
        Pair2 modelHeader = Pair2.of("X-Build-Model", modelName);
        Pair2 buildNumberHeader = Pair2.of("X-Build-Number", String.valueOf(new BuildInfo(appContext).number));
        Pair2 incrementalHeader = Pair2.of("X-Build-Version-Incremental", DebugConfig2.get("ro.build.version.incremental"));
        String serial;
        // Build.getSerial throws SecurityException when the permission is missing; the header then
        // carries "unknown" and construction goes on.
        try {
            serial = Build.getSerial();
            Checks.checkNotNull(serial);
        } catch (SecurityException ignored) {
            serial = "unknown";
        }
        Pair2 serialHeader = Pair2.of("X-OC-Selected-Headset-Serial", serial);
        String vrShellVersion = "0.0";
        // The version stays "0.0" when the package manager is null or a RuntimeException is caught
        // and logged.
        try {
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                String versionName = packageManager.getPackageInfo("com.lorletix.vrshell", 0).versionName;
                if (versionName == null) {
                    throw BooleanUtil.missingVersion();
                }
                vrShellVersion = versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // VrShell is not installed; the default version is kept.
        } catch (RuntimeException e) {
            Log.e("AppDetails", StringUtils.closeWith(HandlerFactory.concatStrings("Failed to look up package: '", "com.lorletix.vrshell"), '\''), e);
        }
        vrShellHeader = Pair2.of("X-OC-VrShell-Build-Name", vrShellVersion);
        Map<String, String> createMap = MapFactory.mapOf(languageHeader, userAgentHeader, androidIdHeader, modelHeader, buildNumberHeader, incrementalHeader, serialHeader, vrShellHeader);
        this.headers = createMap;
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        final Request request;
        Checks.checkParam(chain, 0);
        Request originalRequest = chain.request;
        HttpUrl url = originalRequest.url;
        String host = url.host;
        if (HostUtil.isFacebookOrMetaHost(host)) {
            // The builder is held in a holder so that the lambda below can reach it.
            ResultHolder holder = new ResultHolder<>(0);
            RequestBuilder builder = new RequestBuilder(originalRequest);
            holder.element = builder;
            Map<String, String> headers = this.headers;
            // Copies every device header onto the request being built.
            headers.forEach((key, value) -> ((RequestBuilder) holder.element).addHeader(key, value));
            // The locale is read here at request time, so the query parameter follows
            // configuration changes, while Accept-Language keeps the value from construction.
            Locale locale = BooleanUtil.resourceConfig(appContext).locale;
            String languageTag = Checks.languageTag(locale == null ? Locale.getDefault() : locale);
            HttpUrlBuilder urlBuilder = url.newBuilder();
            urlBuilder.addQueryParam("forced_locale", languageTag);
            HttpUrl localizedUrl = urlBuilder.build();
            RequestBuilder localizedBuilder = (RequestBuilder) holder.element;
            localizedBuilder.setUrl(localizedUrl);
            request = localizedBuilder.build();
        } else {
            request = originalRequest;
        }
        return chain.proceed(request);
    }
}
