package app.core;

/**
 * The MP4 box types the metadata reader knows, by their four-character type. Full boxes carry a
 * version and flags word after the header.
 */
public enum BoxType {
    UNKNOWN("", false),
    UUID("uuid", false),
    MOOV("moov", false),
    TRAK("trak", false),
    TKHD("tkhd", true),
    MDIA("mdia", false),
    HDLR("hdlr", true),
    MINF("minf", false),
    STBL("stbl", false),
    STSD("stsd", true),
    SIDX("sidx", true),
    UDTA("udta", false),
    META("meta", true),
    ILST("ilst", false),
    CMT("\u00a9cmt", false),
    DESC("desc", false),
    TOO("\u00a9too", false),
    DATA("data", true),
    ST3D("st3d", true);

    public final String boxTypeString;
    public final boolean isFullBox;

    BoxType(String boxTypeString, boolean isFullBox) {
        this.boxTypeString = boxTypeString;
        this.isFullBox = isFullBox;
    }
}
