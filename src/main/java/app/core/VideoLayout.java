/*
 * Holds a video layout name and key, and maps numeric projection type codes to layout name
 * strings.
 */
package app.core;

public abstract class VideoLayout {
  public String videoLayout;
  public String key;

  public static String layoutName(Integer type) {
    String layoutName;
    // Codes 1 to 12 each map to a name; for example, 6 gives equirectangular and 12 gives flat.
    // Zero, negative values and anything above 12 fall through to cylindrical, and a null code
    // throws when it is unboxed.
    switch (type) {
      case 12:
        layoutName = "flat";
        break;
      case 11:
        layoutName = "half_equirectangular";
        break;
      case 10:
        layoutName = "cds_barrel";
        break;
      case 9:
        layoutName = "barrel";
        break;
      case 8:
        layoutName = "rotated_cubemap";
        break;
      case 7:
        layoutName = "cubemap";
        break;
      case 6:
        layoutName = "equirectangular";
        break;
      case 5:
        layoutName = "unknown";
        break;
      case 4:
        layoutName = "cubestrip";
        break;
      case 3:
        layoutName = "tiled_cubemap";
        break;
      case 2:
        layoutName = "panoramic";
        break;
      case 1:
        layoutName = "transverse-cylindrical";
        break;
      default:
        layoutName = "cylindrical";
        break;
    }

    return layoutName;
  }
}
