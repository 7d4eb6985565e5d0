package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class CallerSigner {
    // The certificate by its SHA-256 digest, in unpadded URL-safe Base64 (43 characters)
    public static SigningCertificate fromSignature(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            return SigningCertificate.fromSha256Hash(Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The first signer of the package, or null when it has none or is not installed
    public static SigningCertificate fromPackage(Context context, String packageName) {
        try {
            Signature[] signatures = PackageInfoLoader.load(context, packageName, PackageManager.GET_SIGNATURES).packageInfo.signatures;
            return signatures == null || signatures.length == 0 ? null : fromSignature(signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
