package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Represents an allowlist of packages and signers. This allowlist is derived from a map of allowed
 * signers to the list of packages they can sign.
 */
public final class SignatureAllowlist {

  /**
   * Signers listed here pass for any package name, so the per-package map below never needs an
   * entry for them.
   */
  public final Set<SigningCertificate> allowedSigners;
  /**
   * Keyed by signer, despite the name; each value holds the package names that signer may sign.
   */
  public final Map<SigningCertificate, Set<String>> signersByPackage;

  public final Set<String> emptyStrings = CompatUtils.newHashSet();

  /**
   * Creates a SignatureAllowlist from the supplied map.
   *
   * @param signersByPackage The map of certificates to allowed packages.
   */
  public SignatureAllowlist(Map<SigningCertificate, Set<String>> signersByPackage) {
    Set<SigningCertificate> allowedSigners = CompatUtils.newHashSet();
    Map<SigningCertificate, Set<String>> packagesBySigner = CompatUtils.newHashMap();
    for (Map.Entry<SigningCertificate, Set<String>> entry : signersByPackage.entrySet()) {
      SigningCertificate certificate = entry.getKey();
      Set<String> packages = entry.getValue();

      // A signer mapped to the wildcard entry is allowed for every package.
      if (packages != null && packages.contains("*|all_packages|*")) {
        // A wildcard signer goes only into allowedSigners, so any other package names listed
        // beside the wildcard are dropped.
        allowedSigners.add(certificate);
      } else {
        // The same signer seen more than once has its package sets merged rather than replaced.
        if (!packagesBySigner.containsKey(certificate)) {
          packagesBySigner.put(certificate, CompatUtils.newHashSet());
        }

        packagesBySigner.get(certificate).addAll(packages);
      }
    }

    // Only the outer collections are wrapped; the per-signer sets inside the map are not.
    this.allowedSigners = Collections.unmodifiableSet(allowedSigners);
    this.signersByPackage = Collections.unmodifiableMap(packagesBySigner);
  }

  /**
   * Get the caller's package information and check whether it is on our allowlist of packages and
   * signature hashes.
   *
   * @param appContext the app context
   * @param uid the uid of the package to check
   * @return true if the caller is allowed
   * @throws SecurityException if the package information for the uid can't be loaded
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public boolean isUidAllowed(Context appContext, int uid) throws SecurityException {
    // A uid can map to several packages. The signature comes from the first one only, but every
    // name is matched against the allowlist.
    PackageSignatureInfo packageInfo;
    try {
      String[] packageNames;
      // Both branches do the same lookup; the first one only adds a trace section when tracing is
      // available and enabled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled()) {
        Trace.beginSection("PackageManagerCompat.getPackagesForUid");
        try {
          packageNames = appContext.getPackageManager().getPackagesForUid(uid);
          // A null or empty result becomes NameNotFoundException, which the catch below turns into
          // a PackageLookupException.
          if (packageNames == null || packageNames.length == 0) {
            throw new PackageManager.NameNotFoundException(
                "Unable to get package names for uid " + uid);
          }
        } finally {
          Trace.endSection();
        }
      } else {
        packageNames = appContext.getPackageManager().getPackagesForUid(uid);
        if (packageNames == null || packageNames.length == 0) {
          throw new PackageManager.NameNotFoundException(
              "Unable to get package names for uid " + uid);
        }
      }

      PackageInfoHolder callerPackageInfo = PackageInfoLoader.load(appContext, packageNames[0],
          PackageManager.GET_SIGNATURES);

      Set<String> packageNamesList = CompatUtils.newHashSet();
      packageNamesList.addAll(Arrays.asList(packageNames));

      packageInfo = PackageSignatureInfo.create(
          callerPackageInfo,
          packageNamesList,
          false);
    } catch (PackageManager.NameNotFoundException e) {
      throw new PackageLookupException("Unable to get packageInfo for uid " + uid , e);
    }

    // Debug signatures are accepted only when this app itself is signed by one of
    // Constants.emptySigners.
    SigningCertificate selfSigner =
        CallerSigner.fromPackage(appContext, appContext.getPackageName());
    boolean onDebugSigner =
        Constants.emptySigners.contains(selfSigner);

    return isCallerAllowed(packageInfo, this, onDebugSigner);
  }

  /**
   * Util method to check if the provided caller is allowed by the supplied allowlist.
   *
   * @param callerSignatureInfo The caller info to check.
   * @param signatureList The allowlist.
   * @param allowDebugSignatures TRUE if debug signatures are allowed.
   * @return True if caller passed the check and false otherwise
   */
  public static boolean isCallerAllowed(
      PackageSignatureInfo callerSignatureInfo,
      SignatureAllowlist signatureList,
      boolean allowDebugSignatures) {
    // No info, no signatures, or a null first signature always rejects the caller.
    if (callerSignatureInfo == null
        || callerSignatureInfo.signatures.isEmpty()
        || callerSignatureInfo.signatures.get(0) == null) {
      return false;
    }

    // Only the first signature of the caller is checked
    SigningCertificate callerSignature =
        callerSignatureInfo.signatures.isEmpty() ? null : callerSignatureInfo.signatures.get(0);

    // First pass: signers allowed for any package. A match is an equal signature or, with debug
    // signatures allowed, a signature in the set mapped from this signer in Constants.signerMap.
    for (SigningCertificate allowedSigner : signatureList.allowedSigners) {
      if (!callerSignature.equals(allowedSigner)) {
        if (allowDebugSignatures) {
          Set<SigningCertificate> debugSigners =
              ObjectFactories.setFromMap(allowedSigner, Constants.signerMap);
          if (debugSigners == null) {
            debugSigners = Constants.emptySigners;
          }
          if (!debugSigners.contains(callerSignature)) {
            continue;
          }
        } else {
          continue;
        }
      }

      return true;
    }

    // Second pass: the same signature match, plus one of the caller's package names must be listed
    // for that signer. With an empty package set only the first pass can succeed.
    for (SigningCertificate allowedSigner : signatureList.signersByPackage.keySet()) {
      if (!callerSignature.equals(allowedSigner)) {
        if (allowDebugSignatures) {
          Set<SigningCertificate> debugSigners =
              ObjectFactories.setFromMap(allowedSigner, Constants.signerMap);
          if (debugSigners == null) {
            debugSigners = Constants.emptySigners;
          }
          if (!debugSigners.contains(callerSignature)) {
            continue;
          }

        } else {
          continue;
        }
      }

      for (String callerPackageName : callerSignatureInfo.packageNames) {
        Set<String> signatureListPackages =
            ObjectFactories.setFromMap(allowedSigner, signatureList.signersByPackage);
        if (signatureListPackages.contains(callerPackageName)) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SignatureAllowlist)) {
      return false;
    }
    SignatureAllowlist that = (SignatureAllowlist) o;
    boolean _equals_1 =
        (that.allowedSigners != null)
            ? that.allowedSigners.equals(allowedSigners)
            : (null == allowedSigners);
    boolean _equals_2 =
        (that.signersByPackage != null)
            ? that.signersByPackage.equals(signersByPackage)
            : (null == signersByPackage);
    return _equals_1 && _equals_2;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal allowlists hash alike.
    return AccessibilityHelper.combinedHash(allowedSigners, signersByPackage);
  }
}
