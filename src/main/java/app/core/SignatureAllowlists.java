/*
 * Builds SignatureAllowlist instances in which every listed signer is given the same package set.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SignatureAllowlists {
    public static SignatureAllowlist createDefaultAllowlist() {
        Set<SigningCertificate> renderingSigners = Constants.renderingSigners;
        // With the wildcard entry, SignatureAllowlist puts each rendering signer in its set of
        // signers allowed for any package, not in the per-package map.
        List<String> singletonList = Collections.singletonList("*|all_packages|*");

        Set<String> set = new HashSet<>(singletonList);
        Set<String> packageNames = Collections.unmodifiableSet(set);

        Map<SigningCertificate, Set<String>> entityIds = CompatUtils.newHashMap();

        Set<String> packages = Collections.unmodifiableSet(packageNames);

        for (SigningCertificate signer : renderingSigners) {
            entityIds.put(signer, packages);
        }

        entityIds = Collections.unmodifiableMap(entityIds);

        return new SignatureAllowlist(entityIds);
    }

    public static SignatureAllowlist createAllowlist(Set<SigningCertificate> signers, Set<String> packageNames) {
        Map<SigningCertificate, Set<String>> entityIds = CompatUtils.newHashMap();

        // One unmodifiable view of the given set is shared by all signers. An empty signer set
        // gives an allowlist that admits no caller.
        Set<String> packages = Collections.unmodifiableSet(packageNames);

        for (SigningCertificate signer : signers) {
            entityIds.put(signer, packages);
        }

        entityIds = Collections.unmodifiableMap(entityIds);

        return new SignatureAllowlist(entityIds);
    }
}
