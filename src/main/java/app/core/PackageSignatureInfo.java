package app.core;

import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// A package's signing certificates with the package names they were checked for
public final class PackageSignatureInfo {
    public final List<SigningCertificate> signatures;
    public final Set<String> packageNames;

    public PackageSignatureInfo(List<SigningCertificate> signatures, Set<String> packageNames) {
        this.signatures = signatures;
        this.packageNames = packageNames;
    }

    /**
     * The holder's own package name joins the given names when addOwnName is set or none are given.
     */
    public static PackageSignatureInfo create(PackageInfoHolder holder, Set<String> packageNames, boolean addOwnName) {
        List<SigningCertificate> signatures = new ArrayList<>();
        Signature[] raw = holder.packageInfo.signatures;
        if (raw != null) {
            for (Signature signature : raw) {
                signatures.add(CallerSigner.fromSignature(signature));
            }
        }
        Set<String> names = new HashSet<>(packageNames);
        if (addOwnName || names.isEmpty()) {
            names.add(holder.packageInfo.packageName);
        }
        return new PackageSignatureInfo(signatures, names);
    }
}
