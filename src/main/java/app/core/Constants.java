package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class Constants {
    // Signing certificates trusted for system panels. The platform's certificates are not known to
    // this build, so these sets are empty and an allowlist built from them refuses every package.
    public static final Set<SigningCertificate> renderingSigners = Collections.emptySet();
    public static final Set<SigningCertificate> sharingPanelSigners = Collections.emptySet();
    // Debug certificates, and the debug certificates that stand for each release certificate
    public static final Set<SigningCertificate> emptySigners = Collections.emptySet();
    public static final Map<SigningCertificate, Set<SigningCertificate>> signerMap = Collections.emptyMap();
}
