/*
 * Describes one image request: the source string, its cache policy, a Uri resolved from the
 * source, and the requested area. A source with no scheme, or one that fails to parse, is treated
 * as a resource name. It becomes a res Uri, or Uri.EMPTY if no resource matches, and usedFallback
 * records that this path was taken. Equality and hashing cover all five fields.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.util.Arrays;

public final class ImageSource {
  public final double area;
  public final CachePolicy cachePolicy;
  public final String source;
  /**
   * Set to true by resolveResourceUri during construction. It stays false when the source parses
   * with a scheme.
   */
  public boolean usedFallback;
  public final Uri uri;

  public ImageSource(
      Context context, CachePolicy cachePolicy, String source, double width, double height) {
    Preconditions2.checkNotNull(cachePolicy, 4);
    this.source = source;
    this.cachePolicy = cachePolicy;
    Uri parsedUri;
    try {
      parsedUri = Uri.parse(source);
      if (parsedUri.getScheme() == null) {
        parsedUri = resolveResourceUri(context);
      }
      Preconditions2.checkResultNotNull(parsedUri);
    } catch (NullPointerException e) {
      parsedUri = resolveResourceUri(context);
    }
    this.uri = parsedUri;
    // Area is width times height, so 20 by 30 gives 600.0. It takes part in equality, so equal
    // Uris with different sizes differ.
    this.area = width * height;
  }

  // Falls back to a res:// URI for the named resource, or an empty URI if none is found.
  private final Uri resolveResourceUri(Context context) {
    this.usedFallback = true;
    int resId = ResourceResolver.resolveResourceId(context, this.source);
    Uri tempUri;
    // Only a positive id counts as found, and the Uri gets scheme res with the id as its path. An
    // id of zero or less gives Uri.EMPTY.
    if (resId > 0) {
      tempUri =
          new Uri.Builder()
              .scheme("res")
              .path(String.valueOf(resId))
              .build();
    } else {
      tempUri = Uri.EMPTY;
    }
    Uri result = tempUri;
    Preconditions2.checkResultNotNull(result);
    return result;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || !Preconditions2.sameClass(this, other)) return false;
    ImageSource that = (ImageSource) other;
    // Double.compare keeps area equality consistent with the boxed Double used in hashCode,
    // including for NaN and signed zero.
    if (Double.compare(that.area, this.area) != 0) return false;
    if (this.usedFallback != that.usedFallback) return false;
    if (!Preconditions2.areEqual(this.uri, that.uri)) return false;
    if (!Preconditions2.areEqual(this.source, that.source)) return false;
    // Cache policies are compared by reference.
    return this.cachePolicy == that.cachePolicy;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {
        this.uri, this.source, Double.valueOf(this.area), Boolean.valueOf(this.usedFallback), this.cachePolicy
    });
  }
}
