/*
 * Serializable value holding certificate hash strings, where equality and hashing use only the
 * SHA-256 field.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class SigningCertificate implements Serializable {
  public static final long serialVersionUID = 0;

  public String sha256Hash;

  public String sha1Hash;

  public static SigningCertificate fromSha256Hash(String sha256Hash) {
    SigningCertificate cert = new SigningCertificate();
    // Only the length is checked, not the characters; any other length throws a SecurityException.
    if (sha256Hash.length() != 43) {
      throw new SecurityException("Invalid SHA256 key hash - should be 256-bit.");
    }
    cert.sha256Hash = sha256Hash;
    return cert;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SigningCertificate)) {
      return false;
    }

    SigningCertificate key = (SigningCertificate) obj;

    // sha1Hash plays no part in equality, so two certificates with the same SHA-256 hash are
    // equal.
    return sha256Hash.equals(key.sha256Hash);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] { sha256Hash });
  }
}
