/*
 * Immutable value object for one cached media record with thirty-one fields covering local file
 * data, cloud ids, stereo and field-of-view details, and favorite and upload state. Only mediaHash
 * and itemId are passed to the null check; every other reference field may be null. equals,
 * hashCode and toString each walk the fields in the same order, starting with mediaHash and itemId
 * and ending with isFavorited, favoritedActionTimestamp and lastUpdated.
 */
package com.lorletix.hzosgallery.database;

import app.core.AccessibilityHelper;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.Preconditions2;
import app.core.StringUtils;
import app.core.ValueBase;

public final class MediaCacheItem extends ValueBase {

    public final String mediaHash;
    public final String itemId;
    public final long dateCreated;
    public final Long durationInMs;
    public final String filename;
    public final int width;
    public final int height;
    public final long size;
    public final String mimeType;
    public final String videoCodecMimeType;
    public final String presentationFormat;
    public final String oculusMediaType;
    public final String stereoMode;
    public final Float fovX;
    public final String photosHubId;
    public final String photosHubMediaUri;
    public final String photosHubThumbnailUri;
    public final String photosHubSourceAppId;
    public final String localMediaUri;
    public final Long localInternalId;
    public final String localMediaThumbnailUri;
    public final String spatializedMediaUri;
    public final String oculusAppDisplayName;
    public final String source;
    public final boolean isFavorited;
    public final long favoritedActionTimestamp;
    public final boolean isUploaded;
    public final long lastUpdated;
    public final String horizonMediaId;
    public final String horizonWorldId;
    public final String horizonWorldName;

    /**
     * Parameters are grouped by type rather than following field order: Float, then the Long
     * values, then all Strings, then the two ints, the longs and the two booleans. Note that
     * height comes before width and isUploaded before isFavorited; since neighbours of the same
     * type can be swapped without a compile error, callers must check each position.
     */
    public MediaCacheItem(final Float fovX, final Long durationInMs, final Long localInternalId, final String mediaHash, final String itemId, final String filename, final String mimeType, final String videoCodecMimeType, final String oculusMediaType, final String presentationFormat, final String stereoMode, final String localMediaUri, final String localMediaThumbnailUri, final String source, final String photosHubId, final String photosHubMediaUri, final String photosHubThumbnailUri, final String photosHubSourceAppId, final String spatializedMediaUri, final String oculusAppDisplayName, final String horizonMediaId, final String horizonWorldId, final String horizonWorldName, final int height, final int width, final long dateCreated, final long size, final long favoritedActionTimestamp, final long lastUpdated, final boolean isUploaded, final boolean isFavorited) {
        super(0);
        // mediaHash and itemId are the only values passed to this check; every other reference
        // parameter is stored as given, null included.
        Preconditions2.checkNotNulls( mediaHash, itemId);
        this.mediaHash = mediaHash;
        this.itemId = itemId;
        this.dateCreated = dateCreated;
        this.durationInMs = durationInMs;
        this.filename = filename;
        this.width = width;
        this.height = height;
        this.size = size;
        this.mimeType = mimeType;
        this.videoCodecMimeType = videoCodecMimeType;
        this.oculusMediaType = oculusMediaType;
        this.presentationFormat = presentationFormat;
        this.stereoMode = stereoMode;
        this.fovX = fovX;
        this.isUploaded = isUploaded;
        this.localMediaUri = localMediaUri;
        this.localMediaThumbnailUri = localMediaThumbnailUri;
        this.localInternalId = localInternalId;
        this.source = source;
        this.photosHubId = photosHubId;
        this.photosHubMediaUri = photosHubMediaUri;
        this.photosHubThumbnailUri = photosHubThumbnailUri;
        this.photosHubSourceAppId = photosHubSourceAppId;
        this.spatializedMediaUri = spatializedMediaUri;
        this.oculusAppDisplayName = oculusAppDisplayName;
        this.horizonMediaId = horizonMediaId;
        this.horizonWorldId = horizonWorldId;
        this.horizonWorldName = horizonWorldName;
        this.isFavorited = isFavorited;
        this.favoritedActionTimestamp = favoritedActionTimestamp;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MediaCacheItem otherItem) {
            // Every one of the thirty-one fields takes part: reference and boxed fields go through
            // Preconditions2.areEqual, while int, long and boolean fields use ==. Two items match
            // only if all fields agree, so a changed lastUpdated alone makes them unequal.
            return Preconditions2.areEqual(this.mediaHash, otherItem.mediaHash) && Preconditions2.areEqual(this.itemId, otherItem.itemId) && this.dateCreated == otherItem.dateCreated && Preconditions2.areEqual(this.durationInMs, otherItem.durationInMs) && Preconditions2.areEqual(this.filename, otherItem.filename) && this.height == otherItem.height && this.width == otherItem.width && this.size == otherItem.size && Preconditions2.areEqual(this.mimeType, otherItem.mimeType) && Preconditions2.areEqual(this.videoCodecMimeType, otherItem.videoCodecMimeType) && Preconditions2.areEqual(this.oculusMediaType, otherItem.oculusMediaType) && Preconditions2.areEqual(this.presentationFormat, otherItem.presentationFormat) && Preconditions2.areEqual(this.stereoMode, otherItem.stereoMode) && Preconditions2.areEqual(this.fovX, otherItem.fovX) && this.isUploaded == otherItem.isUploaded && Preconditions2.areEqual(this.localMediaUri, otherItem.localMediaUri) && Preconditions2.areEqual(this.localMediaThumbnailUri, otherItem.localMediaThumbnailUri) && Preconditions2.areEqual(this.localInternalId, otherItem.localInternalId) && Preconditions2.areEqual(this.source, otherItem.source) && Preconditions2.areEqual(this.photosHubId, otherItem.photosHubId) && Preconditions2.areEqual(this.photosHubMediaUri, otherItem.photosHubMediaUri) && Preconditions2.areEqual(this.photosHubThumbnailUri, otherItem.photosHubThumbnailUri) && Preconditions2.areEqual(this.photosHubSourceAppId, otherItem.photosHubSourceAppId) && Preconditions2.areEqual(this.spatializedMediaUri, otherItem.spatializedMediaUri) && Preconditions2.areEqual(this.oculusAppDisplayName, otherItem.oculusAppDisplayName) && Preconditions2.areEqual(this.horizonMediaId, otherItem.horizonMediaId) && Preconditions2.areEqual(this.horizonWorldId, otherItem.horizonWorldId) && Preconditions2.areEqual(this.horizonWorldName, otherItem.horizonWorldName) && this.isFavorited == otherItem.isFavorited && this.favoritedActionTimestamp == otherItem.favoritedActionTimestamp && this.lastUpdated == otherItem.lastUpdated;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from mediaHash, and itemId is folded in with that value as the seed.
        // Each later field is added after multiplying the running total by 31, long fields are
        // merged through combineLong, and null references go through the nullable helpers.
        int mediaHashCode = AccessibilityHelper.hashString(this.mediaHash);
        int partialHash = (((((((((((((((((((BooleanUtils.combineLong(((((BooleanUtils.combineLong(StringUtils.hashWithSeed(this.itemId, mediaHashCode), this.dateCreated) + BooleanUtils.nullableHash(this.durationInMs)) * 31 + BooleanUtils.nullableStringHash(this.filename))
                * 31 + this.height) * 31 + this.width) * 31, this.size) + BooleanUtils.nullableStringHash(this.mimeType)) * 31 + BooleanUtils.nullableStringHash(this.videoCodecMimeType)) * 31 + BooleanUtils.nullableStringHash(this.oculusMediaType)) * 31
                + BooleanUtils.nullableStringHash(this.presentationFormat)) * 31 + BooleanUtils.nullableStringHash(this.stereoMode)) * 31 + BooleanUtils.nullableHash(this.fovX)) * 31 + StringUtils.hashFlag(this.isUploaded ? 1 : 0)) * 31
                + BooleanUtils.nullableStringHash(this.localMediaUri)) * 31 + BooleanUtils.nullableStringHash(this.localMediaThumbnailUri)) * 31 + BooleanUtils.nullableHash(this.localInternalId)) * 31 + BooleanUtils.nullableStringHash(this.source)) * 31 + BooleanUtils.nullableStringHash(this.photosHubId))
                * 31 + BooleanUtils.nullableStringHash(this.photosHubMediaUri)) * 31 + BooleanUtils.nullableStringHash(this.photosHubThumbnailUri)) * 31 + BooleanUtils.nullableStringHash(this.photosHubSourceAppId)) * 31 + BooleanUtils.nullableStringHash(this.spatializedMediaUri)) * 31
                + BooleanUtils.nullableStringHash(this.oculusAppDisplayName)) * 31 + BooleanUtils.nullableStringHash(this.horizonMediaId)) * 31 + BooleanUtils.nullableStringHash(this.horizonWorldId)) * 31;
        String worldName = this.horizonWorldName;
        // horizonWorldName contributes its String hashCode, or 0 when null. isFavorited is folded
        // in as 1 or 0, and favoritedActionTimestamp is merged through combineLong.
        int favoriteHash = BooleanUtils.combineLong(((partialHash + (worldName != null ? worldName.hashCode() : 0)) * 31 + StringUtils.hashFlag(this.isFavorited ? 1 : 0)) * 31, this.favoritedActionTimestamp);
        long updated = this.lastUpdated;
        // The last step folds lastUpdated the way Long.hashCode does, by XORing its upper and
        // lower 32 bits. For 0x100000002 the upper half is 1 and the lower half 2, so 3 is added
        // to the total.
        return favoriteHash + (int) (updated ^ updated >>> 32);
    }

    @Override
    public final String toString() {
        // Fields appear in the same order as equals, with itemId labelled "id". The builder is
        // passed to BooleanUtils.toStringValue to produce the final text.
        return BooleanUtils.toStringValue(CompatUtils.newStringBuilder().append("MediaCacheItem(mediaHash=").append(this.mediaHash).append(", id=").append(this.itemId).append(", dateCreated=").append(this.dateCreated).append(", durationInMs=").append(this.durationInMs).append(", filename=").append(this.filename).append(", height=").append(this.height).append(", width=").append(this.width).append(", size=").append(this.size).append(", mimeType=").append(this.mimeType).append(", videoCodecMimeType=").append(this.videoCodecMimeType).append(", oculusMediaType=").append(this.oculusMediaType).append(", presentationFormat=").append(this.presentationFormat).append(", stereoMode=").append(this.stereoMode).append(", fovX=").append(this.fovX).append(", isUploaded=").append(this.isUploaded).append(", localMediaUri=").append(this.localMediaUri).append(", localMediaThumbnailUri=").append(this.localMediaThumbnailUri).append(", localInternalId=").append(this.localInternalId).append(", source=").append(this.source).append(", photosHubId=").append(this.photosHubId).append(", photosHubMediaUri=").append(this.photosHubMediaUri).append(", photosHubThumbnailUri=").append(this.photosHubThumbnailUri).append(", photosHubSourceAppId=").append(this.photosHubSourceAppId).append(", spatializedMediaUri=").append(this.spatializedMediaUri).append(", oculusAppDisplayName=").append(this.oculusAppDisplayName).append(", horizonMediaId=").append(this.horizonMediaId).append(", horizonWorldId=").append(this.horizonWorldId).append(", horizonWorldName=").append(this.horizonWorldName).append(", isFavorited=").append(this.isFavorited).append(", favoritedActionTimestamp=").append(this.favoritedActionTimestamp).append(", lastUpdated=").append(this.lastUpdated));
    }
}
