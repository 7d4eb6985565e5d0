package app.core;

/**
 * An encoded image's bytes, held until closed.
 */
public final class ImageBufferReference {
  public byte[] bytes;

  public ImageBufferReference(byte[] bytes) {
    this.bytes = bytes;
  }

  public void close() {
    bytes = null;
  }
}
