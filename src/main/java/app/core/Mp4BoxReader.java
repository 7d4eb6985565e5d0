/*
 * Walks MP4 boxes from a lazily created counting input stream. It dispatches each box header to a
 * per-type handler registered in the constructor and skips the payload of types that have none.
 * readBoxes loops until a byte budget is used up or the stream reports end of file. Along the way
 * it updates moov, track and text-tag state in fields the handlers share. Results collect in
 * boxesById and children, each also reachable through a second field that refers to the same
 * collection.
 */
package app.core;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class Mp4BoxReader {
    public final Map<Long, SampleEntry> boxesById;
    /**
     * Refers to the same map object as boxesById.
     */
    public final Map<Long, SampleEntry> boxesByIdCopy;
    public final List<ChildBox> children;
    /**
     * Refers to the same list object as children.
     */
    public final List<ChildBox> childrenCopy;
    public boolean closed;
    public boolean moovFound;
    // Set when a sample entry holds an lhvC box
    public boolean hasLhvcBox;
    /**
     * -1 means unset; readBoxes resets it to -1 after each trak box.
     */
    public long pendingSize;
    /**
     * Set when a cmt, too or desc box starts, and cleared once that same box has been processed.
     */
    public BoxType pendingType;
    public final String name;
    public final EventSource input;
    public final Map<BoxType, Invokable1<BoxHeader, VoidResult>> handlers;

    public Mp4BoxReader(String str) {
        this.name = str;
        this.boxesById = CompatUtils.newLinkedHashMap();
        this.boxesByIdCopy = this.boxesById;
        this.children = CompatUtils.newArrayList();
        this.childrenCopy = this.children;
        this.pendingSize = -1L;
        // The stream is obtained through getValue on each use, and readBoxes casts it to
        // CountingInputStream to test eof.
        this.input = LazyPropertyFactory.create(this, 19);
        // Each entry binds this reader to an index that selects the handler's member; box types
        // missing from this map have their payload skipped.
        this.handlers = MapFactory.of(handlerEntry(this, BoxType.SIDX, 10), handlerEntry(this, BoxType.MOOV, 11), handlerEntry(this, BoxType.TRAK, 12), handlerEntry(this, BoxType.TKHD, 13), handlerEntry(this, BoxType.MDIA, 14), handlerEntry(this, BoxType.HDLR, 15), handlerEntry(this, BoxType.UDTA, 16), handlerEntry(this, BoxType.META, 17), handlerEntry(this, BoxType.ILST, 18), handlerEntry(this, BoxType.CMT, 3), handlerEntry(this, BoxType.DESC, 4), handlerEntry(this, BoxType.TOO, 5), handlerEntry(this, BoxType.DATA, 6), handlerEntry(this, BoxType.MINF, 7), handlerEntry(this, BoxType.STBL, 8), handlerEntry(this, BoxType.STSD, 9));
    }

    /**
     * Wraps a reference to a member of owner, chosen by index, in a key/value pair for
     * MapFactory.of.
     */
    public static Pair2 handlerEntry(Object owner, Object key, int index) {
        BoundMemberRef ref = new BoundMemberRef(owner, index);
        return new Pair2<>(key, ref);
    }

    /**
     * i is the byte budget: the loop stops once the header and payload bytes counted reach it, or
     * at end of stream.
     */
    public static final void readBoxes(Mp4BoxReader mp4BoxReader, int i) {
        try {
            int bytesRead = 0;
            EventSource input;
            do {
                input = mp4BoxReader.input;
                BoxHeader header = BoxHeaderReader.readHeader((InputStream) input.getValue());
                BoxType atomType = header.atomType;
                boolean isFullBox = atomType.isFullBox;
                int fullBoxExtra = 0;
                if (isFullBox) {
                    fullBoxExtra = 4;
                }
                // Counts 8 header bytes, or 12 for full boxes, toward the budget.
                int headerSize = fullBoxExtra + 8;
                int payloadSize = header.payloadSize;
                // A box with no payload advances the count only by its header.
                if (payloadSize <= 0) {
                    bytesRead += headerSize;
                } else {
                    if (atomType == BoxType.CMT || atomType == BoxType.TOO || atomType == BoxType.DESC) {
                        mp4BoxReader.pendingType = atomType;
                    }
                    if (atomType == BoxType.MOOV) {
                        mp4BoxReader.moovFound = true;
                    }
                    Map<BoxType, Invokable1<BoxHeader, VoidResult>> handlers = mp4BoxReader.handlers;
                    if (handlers.containsKey(atomType)) {
                        Invokable1<BoxHeader, VoidResult> handler = handlers.get(atomType);
                        if (handler != null) {
                            // A handled type must consume its own payload, since no skip follows
                            // for types in the map.
                            handler.invoke(header);
                        }
                    } else {
                        ((InputStream) input.getValue()).skip(payloadSize);
                    }
                    // Example: a full box with payloadSize 12 adds 12 + 12 = 24 to the count.
                    bytesRead += payloadSize + headerSize;
                    if (atomType == BoxType.TRAK) {
                        mp4BoxReader.pendingSize = -1L;
                    }
                    // Clears the text-tag marker only when the box that set it has finished.
                    if (atomType == mp4BoxReader.pendingType) {
                        mp4BoxReader.pendingType = null;
                    }
                }
            } while (bytesRead < i && !((CountingInputStream) input.getValue()).eof);
        } catch (Throwable th) {
            // Rethrows IOException and BoxSizeException unchanged, even though readBoxes does not
            // declare them.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
