package app.core;

import android.app.Application;

import core.AuthConfig;

import java.util.List;

/** The account network services of binding 30, with the AuthConfig their token fetches run on. */
public final class ServiceHub {
    public final Application application;
    public final EmptyHolderJ holderJ;
    public final EmptyHolderG holderG;
    public final UrlResolver urlResolver;
    public final NetworkHelperA networkHelperA;
    public final NetworkHelperB networkHelperB;
    public final EmptyHolderI holderI;
    public final AuthConfig authConfig;
    public final List list;

    public ServiceHub(Application application, EmptyHolderJ holderJ, EmptyHolderG holderG, UrlResolver urlResolver,
            NetworkHelperA networkHelperA, NetworkHelperB networkHelperB, EmptyHolderI holderI, AuthConfig authConfig,
            List list) {
        this.application = application;
        this.holderJ = holderJ;
        this.holderG = holderG;
        this.urlResolver = urlResolver;
        this.networkHelperA = networkHelperA;
        this.networkHelperB = networkHelperB;
        this.holderI = holderI;
        this.authConfig = authConfig;
        this.list = list;
    }
}
