/*
 * Holds one media entry and converts it both ways across the React Native bridge: toWritableMap
 * flattens the public fields into a WritableNativeMap, and the static fromArray rebuilds a list of
 * entries from a ReadableArray of maps. Both directions use one key name per field, identical to
 * the field name. Nullable wrapper fields model optional keys, while the primitive fields and six
 * of the strings are treated as required. The numeric type code crosses the bridge as one of the
 * strings IMAGE, THREEDMODEL or VIDEO.
 */
package app.core;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;

public final class MediaItem2 implements WritableMapProvider {
    public Double audioChannelCount;
    public String audioCodecMimeType;
    public String authHeader;
    public Double date;
    public String downloadUrl;
    public Double duration;
    public Double durationMillis;
    public String format;
    public Double fovX;
    public Double height;
    public String id;
    public Double internalId;
    /**
     * Primitive, so toWritableMap always writes it and fromArray expects it in every map;
     * isDownloadable below works the same way.
     */
    public boolean isDeletable;
    public boolean isDownloadable;
    public Double latitude;
    public Double longitude;
    public String mimeType;
    public String name;
    public Double orientation;
    public String path;
    public String presentationFormat;
    /**
     * Unlike the other numbers this is a primitive double: toWritableMap always writes it with
     * putDouble, fromArray reads it with getDouble and no presence check, and a fresh instance
     * holds 0.
     */
    public double remoteDeviceId;
    public String remoteFileId;
    /**
     * Three states: null means the key was absent or null in the input, and toWritableMap then
     * leaves the key out entirely.
     */
    public Boolean requiresHydration;
    public Double size;
    public String source;
    public String thumb;
    public Double thumbOrientation;
    /**
     * Numeric kind code: toWritableMap turns 1 into THREEDMODEL, 2 into VIDEO and any other value
     * into IMAGE, while null becomes an explicit null entry.
     */
    public Integer type;
    public String videoCodecMimeType;
    public String visibility;
    public Double width;

    public MediaItem2() {
    }

    /**
     * fromArray builds entries with this constructor; the int argument is ignored and every field
     * keeps its Java default until filled.
     */
    public MediaItem2(int i) {
    }

    @Override
    public final WritableNativeMap toWritableMap() {
        // Each optional wrapper field is added only when non-null, so its key is simply missing
        // from the result; numbers go through StringUtils.putNumber rather than putDouble.
        WritableNativeMap newWritableMap = CompatUtils.newWritableMap();
        Double d = this.audioChannelCount;
        if (d != null) {
            StringUtils.putNumber(newWritableMap, d, "audioChannelCount");
        }
        String str = this.audioCodecMimeType;
        if (str != null) {
            newWritableMap.putString("audioCodecMimeType", str);
        }
        String str2 = this.authHeader;
        if (str2 != null) {
            newWritableMap.putString("authHeader", str2);
        }
        Double d2 = this.date;
        if (d2 != null) {
            StringUtils.putNumber(newWritableMap, d2, "date");
        }
        String str3 = this.downloadUrl;
        if (str3 != null) {
            newWritableMap.putString("downloadUrl", str3);
        }
        Double d3 = this.duration;
        if (d3 != null) {
            StringUtils.putNumber(newWritableMap, d3, "duration");
        }
        Double d4 = this.durationMillis;
        if (d4 != null) {
            StringUtils.putNumber(newWritableMap, d4, "durationMillis");
        }
        // format, id, name, presentationFormat, source and visibility are written with no null
        // check, matching fromArray, which reads them unconditionally.
        newWritableMap.putString("format", this.format);
        Double d5 = this.fovX;
        if (d5 != null) {
            StringUtils.putNumber(newWritableMap, d5, "fovX");
        }
        Double d6 = this.height;
        if (d6 != null) {
            StringUtils.putNumber(newWritableMap, d6, "height");
        }
        newWritableMap.putString("id", this.id);
        Double d7 = this.internalId;
        if (d7 != null) {
            StringUtils.putNumber(newWritableMap, d7, "internalId");
        }
        newWritableMap.putBoolean("isDeletable", this.isDeletable);
        newWritableMap.putBoolean("isDownloadable", this.isDownloadable);
        Double d8 = this.latitude;
        if (d8 != null) {
            StringUtils.putNumber(newWritableMap, d8, "latitude");
        }
        Double d9 = this.longitude;
        if (d9 != null) {
            StringUtils.putNumber(newWritableMap, d9, "longitude");
        }
        // mimeType, thumb and type differ from the other optional fields: when null they are
        // written as an explicit null entry, so a reader of the map always finds the key.
        String str4 = this.mimeType;
        if (str4 != null) {
            newWritableMap.putString("mimeType", str4);
        } else {
            newWritableMap.putNull("mimeType");
        }
        newWritableMap.putString("name", this.name);
        Double d10 = this.orientation;
        if (d10 != null) {
            StringUtils.putNumber(newWritableMap, d10, "orientation");
        }
        String str5 = this.path;
        if (str5 != null) {
            newWritableMap.putString("path", str5);
        }
        newWritableMap.putString("presentationFormat", this.presentationFormat);
        newWritableMap.putDouble("remoteDeviceId", this.remoteDeviceId);
        String str6 = this.remoteFileId;
        if (str6 != null) {
            newWritableMap.putString("remoteFileId", str6);
        }
        Boolean bool = this.requiresHydration;
        if (bool != null) {
            newWritableMap.putBoolean("requiresHydration", bool.booleanValue());
        }
        Double d11 = this.size;
        if (d11 != null) {
            StringUtils.putNumber(newWritableMap, d11, "size");
        }
        newWritableMap.putString("source", this.source);
        String str7 = this.thumb;
        if (str7 != null) {
            newWritableMap.putString("thumb", str7);
        } else {
            newWritableMap.putNull("thumb");
        }
        Double d12 = this.thumbOrientation;
        if (d12 != null) {
            StringUtils.putNumber(newWritableMap, d12, "thumbOrientation");
        }
        // str is reused here for the type name; its earlier value has already been written to the
        // map. Example: type 2 gives VIDEO, while 0 and 5 both give IMAGE.
        Number number = this.type;
        if (number != null) {
            switch (number.intValue()) {
                case 1:
                    str = "THREEDMODEL";
                    break;
                case 2:
                    str = "VIDEO";
                    break;
                default:
                    str = "IMAGE";
                    break;
            }
            newWritableMap.putString("type", str);
        } else {
            newWritableMap.putNull("type");
        }
        String str8 = this.videoCodecMimeType;
        if (str8 != null) {
            newWritableMap.putString("videoCodecMimeType", str8);
        }
        newWritableMap.putString("visibility", this.visibility);
        Double d13 = this.width;
        if (d13 != null) {
            StringUtils.putNumber(newWritableMap, d13, "width");
        }
        return newWritableMap;
    }

    /**
     * Returns null for a null array. Each element yields one list entry at the same position, and
     * a null element yields a null entry instead of being skipped, so indices stay aligned with
     * the input.
     */
    public static final ArrayList fromArray(ReadableArray readableArray) {
        MediaItem2 entry;
        if (readableArray == null) {
            return null;
        }
        ArrayList newArrayList = CompatUtils.newArrayList();
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap map = readableArray.getMap(i);
            if (map == null) {
                entry = null;
            } else {
                MediaItem2 item = new MediaItem2(0);
                // Optional keys all follow one pattern: a missing key and an explicit null both
                // give null, otherwise the value is read, with numbers going through
                // AtomicFactory.readNumber.
                item.audioChannelCount = (!map.hasKey("audioChannelCount") || map.isNull("audioChannelCount")) ? null : AtomicFactory.readNumber(map, "audioChannelCount");
                item.audioCodecMimeType = (!map.hasKey("audioCodecMimeType") || map.isNull("audioCodecMimeType")) ? null : map.getString("audioCodecMimeType");
                item.authHeader = (!map.hasKey("authHeader") || map.isNull("authHeader")) ? null : map.getString("authHeader");
                item.date = (!map.hasKey("date") || map.isNull("date")) ? null : AtomicFactory.readNumber(map, "date");
                item.downloadUrl = (!map.hasKey("downloadUrl") || map.isNull("downloadUrl")) ? null : map.getString("downloadUrl");
                item.duration = (!map.hasKey("duration") || map.isNull("duration")) ? null : AtomicFactory.readNumber(map, "duration");
                item.durationMillis = (!map.hasKey("durationMillis") || map.isNull("durationMillis")) ? null : AtomicFactory.readNumber(map, "durationMillis");
                // Required fields are read without a hasKey check, so every map must carry format,
                // id, isDeletable, isDownloadable, name, presentationFormat, remoteDeviceId,
                // source and visibility.
                item.format = map.getString("format");
                item.fovX = (!map.hasKey("fovX") || map.isNull("fovX")) ? null : AtomicFactory.readNumber(map, "fovX");
                item.height = (!map.hasKey("height") || map.isNull("height")) ? null : AtomicFactory.readNumber(map, "height");
                item.id = map.getString("id");
                item.internalId = (!map.hasKey("internalId") || map.isNull("internalId")) ? null : AtomicFactory.readNumber(map, "internalId");
                item.isDeletable = map.getBoolean("isDeletable");
                item.isDownloadable = map.getBoolean("isDownloadable");
                item.latitude = (!map.hasKey("latitude") || map.isNull("latitude")) ? null : AtomicFactory.readNumber(map, "latitude");
                item.longitude = (!map.hasKey("longitude") || map.isNull("longitude")) ? null : AtomicFactory.readNumber(map, "longitude");
                item.mimeType = (!map.hasKey("mimeType") || map.isNull("mimeType")) ? null : map.getString("mimeType");
                item.name = map.getString("name");
                item.orientation = (!map.hasKey("orientation") || map.isNull("orientation")) ? null : AtomicFactory.readNumber(map, "orientation");
                item.path = (!map.hasKey("path") || map.isNull("path")) ? null : map.getString("path");
                item.presentationFormat = map.getString("presentationFormat");
                item.remoteDeviceId = map.getDouble("remoteDeviceId");
                item.remoteFileId = (!map.hasKey("remoteFileId") || map.isNull("remoteFileId")) ? null : map.getString("remoteFileId");
                item.requiresHydration = (!map.hasKey("requiresHydration") || map.isNull("requiresHydration")) ? null : Boolean.valueOf(map.getBoolean("requiresHydration"));
                item.size = (!map.hasKey("size") || map.isNull("size")) ? null : AtomicFactory.readNumber(map, "size");
                item.source = map.getString("source");
                item.thumb = (!map.hasKey("thumb") || map.isNull("thumb")) ? null : map.getString("thumb");
                item.thumbOrientation = (!map.hasKey("thumbOrientation") || map.isNull("thumbOrientation")) ? null : AtomicFactory.readNumber(map, "thumbOrientation");
                Integer type;
                // The type string is matched exactly and case-sensitively; any other string aborts
                // the whole conversion with the exception from CompatUtils.illegalValue,
                // discarding entries already built. A round trip through toWritableMap keeps the
                // kind only while these constants hold the codes it maps to names.
                if (!map.hasKey("type") || map.isNull("type")) {
                    type = null;
                } else {
                    String string = map.getString("type");
                    if (string.equals("IMAGE")) {
                        type = IntegerValues.DEFAULT;
                    } else if (string.equals("THREEDMODEL")) {
                        type = IntegerValues.DATE_OR_3D;
                    } else if (string.equals("VIDEO")) {
                        type = IntegerValues.VIDEO_OR_DURATION;
                    } else {
                        throw CompatUtils.illegalValue(string);
                    }
                }
                item.type = type;
                item.videoCodecMimeType = (!map.hasKey("videoCodecMimeType") || map.isNull("videoCodecMimeType")) ? null : map.getString("videoCodecMimeType");
                item.visibility = map.getString("visibility");
                item.width = (!map.hasKey("width") || map.isNull("width")) ? null : AtomicFactory.readNumber(map, "width");
                entry = item;
            }
            newArrayList.add(entry);
        }
        return newArrayList;
    }
}
