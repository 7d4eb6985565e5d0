/*
 * Turns React props into state on a MediaGridView and wires up the grid's adapter. The array props
 * are converted entry by entry: items become MediaItem objects with defaults for missing fields,
 * selected hashes become a set, and upload states become a map from hash to a (state, progress)
 * pair. Layout numbers go straight to the view's setters. A0a, given the view and a React context,
 * creates the adapter only when the view has none. It then applies the items, selection and
 * multi-select mode the view stored while it had no adapter, and clears them. A0U names the six
 * native events the grid emits and the JS handler prop for each.
 */
package com.lorletix.hzosgallery.mediagrid;

import app.core.AtomicFactory;
import app.core.CompatUtils;
import core.ArrayListFactory;
import app.core.MediaCallbackHandler;
import app.core.SwitchRunnable;
import app.core.Pair2;
import app.core.MapFactory;
import core.Preconditions;
import core.ContextHolder;
import app.core.ReactContext4;
import core.MediaItem;
import core.MediaGridAdapter;
import core.MediaGridView;
import core.MediaGridDelegate;
import core.MediaGridScrollListener;
import core.MediaGridAdapterBase;
import core.ViewManagerSpec;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MediaGridViewManager — ViewManager for the media grid view; handles prop updates from JS.
 *
 * <p>This manager registers under the native view name "HzOSGalleryMediaGrid" (via @ReactModule).
 */
@ReactModule(name = "HzOSGalleryMediaGrid")
public final class MediaGridViewManager
    extends ViewGroupManager implements ViewManagerSpec {

  public final MediaGridDelegate<MediaGridView, MediaGridViewManager> delegate =
      new MediaGridDelegate<>(this);

  public MediaGridViewManager() {
    super(null, 0);
  }

  @Override
  public final void A0a(View view, ReactContext4 reactContext) {
    MediaGridView gridView = (MediaGridView) view;
    Preconditions.checkArgsMatch2(reactContext, gridView);
    super.A0a(gridView, reactContext);

    MediaCallbackHandler onItemPress = new MediaCallbackHandler(gridView, 4);
    MediaGridScrollListener onScroll = new MediaGridScrollListener(gridView);
    SwitchRunnable resolveThumbnailUri = SwitchRunnable.create(gridView, 16);

    // The adapter is created once; state set before that is applied from the pending fields.
    if (gridView.adapter == null) {
      // The cards take the grid's item size when they are bound, so cardDimension may come later.
      MediaGridAdapter adapter =
          new MediaGridAdapter(gridView, resolveThumbnailUri, onItemPress, onScroll);
      gridView.adapter = adapter;
      // Because gridView.adapter is assigned first, the pending state below can be applied to this
      // adapter directly.
      gridView.recyclerView.setAdapter(adapter);
      List<MediaItem> pendingItems = gridView.pendingItems;
      if (pendingItems != null && gridView.adapter != null) {
        gridView.adapter.setItems(pendingItems);
      }
      // Each pending field is set to null once handled, whether or not it held a value.
      gridView.pendingItems = null;

      Set<String> pendingSelected = gridView.pendingSelectedHashes;
      if (pendingSelected != null && gridView.adapter != null) {
        gridView.adapter.setSelectedHashes(pendingSelected);
      }
      gridView.pendingSelectedHashes = null;

      Boolean pendingMultiSelect = gridView.pendingMultiSelect;
      if (pendingMultiSelect != null) {
        boolean shouldEnable = pendingMultiSelect;
        // The adapter is refreshed only when the mode really changes. For example, a pending false
        // on an adapter already at false does nothing.
        if (gridView.adapter != null && gridView.adapter.multiSelectEnabled != shouldEnable) {
          gridView.adapter.multiSelectEnabled = shouldEnable;
          ((MediaGridAdapterBase) gridView.adapter).notifier.notifyChanged();
        }
      }
      gridView.pendingMultiSelect = null;
    }
  }

  @Override
  public final Map<String, Object> A0U() {
    // Keys are the native event names and values give the JS prop that receives each one. For
    // example, a topItemPress event reaches the component's onItemPress handler.
    return MapFactory.buildMap(
        Pair2.pairOf("topItemPress", Pair2.singletonMap("registrationName", "onItemPress")),
        Pair2.pairOf("topItemLongPress", Pair2.singletonMap("registrationName", "onItemLongPress")),
        Pair2.pairOf("topVisibleRangeChanged", Pair2.singletonMap("registrationName", "onVisibleRangeChanged")),
        Pair2.pairOf("topScroll", Pair2.singletonMap("registrationName", "onScroll")),
        Pair2.pairOf("topEndReached", Pair2.singletonMap("registrationName", "onEndReached")),
        Pair2.pairOf("topCloudOffPress", Pair2.singletonMap("registrationName", "onCloudOffPress")));
  }

  @ReactProp(name = "items")
  public void setItems(MediaGridView view, ReadableArray itemsArray) {
    Preconditions.checkNotNull(view, 0);
    // A null array is ignored, so the view keeps its previous items.
    if (itemsArray != null) {
      List<MediaItem> items = CompatUtils.newArrayList();
      int size = itemsArray.size();
      for (int i = 0; i < size; i++) {
        ReadableMap map = itemsArray.getMap(i);
        // Null entries are skipped, so the list can be shorter than the JS array.
        if (map != null) {
          String mediaHash = map.getString("mediaHash");
          // Missing fields get defaults instead of null. An entry with only a mediaHash becomes an
          // item with an empty thumbnailUri, icon "none", durationMs 0, and isFavorited and
          // isSBSThumbnail false.
          if (mediaHash == null) {
            mediaHash = "";
          }
          String thumbnailUri = map.getString("thumbnailUri");
          if (thumbnailUri == null) {
            thumbnailUri = "";
          }
          int durationMs = map.hasKey("durationMs") ? map.getInt("durationMs") : 0;
          String mediaTypeIcon = map.getString("mediaTypeIcon");
          if (mediaTypeIcon == null) {
            mediaTypeIcon = "none";
          }
          boolean isUploaded = ContextHolder.readBoolean(map, "isUploaded");
          boolean isImmersive = ContextHolder.readBoolean(map, "isImmersive");
          boolean isFavorited = map.hasKey("isFavorited") ? map.getBoolean("isFavorited") : false;
          double dateCreated = AtomicFactory.readDoubleWithDefault(map, "dateCreated", map.hasKey("dateCreated") ? 1 : 0);
          boolean isPlaceholder = ContextHolder.readBoolean(map, "isPlaceholder");
          boolean isSBSThumbnail = map.hasKey("isSBSThumbnail") ? map.getBoolean("isSBSThumbnail") : false;
          // MediaItem takes its fields in a different order than they are read here: mediaTypeIcon
          // and dateCreated come before durationMs.
          items.add(new MediaItem(mediaHash, thumbnailUri, mediaTypeIcon, dateCreated, durationMs, isUploaded, isImmersive, isFavorited, isPlaceholder, isSBSThumbnail));
        }
      }
      view.setItems(items);
    }
  }

  @ReactProp(name = "selectedMediaHashes")
  public void setSelectedMediaHashes(MediaGridView view, ReadableArray hashesArray) {
    Preconditions.checkNotNull(view, 0);
    // A null array leaves the current selection untouched, while an empty array passes an empty
    // set.
    if (hashesArray != null) {
      Set<String> hashes = ArrayListFactory.newLinkedHashSet();
      int size = hashesArray.size();
      for (int i = 0; i < size; i++) {
        AtomicFactory.addSelectedHash(hashesArray, hashes, i);
      }
      view.setSelectedHashes(hashes);
    }
  }

  @ReactProp(name = "uploadStates")
  public void setUploadStates(MediaGridView view, ReadableArray statesArray) {
    Preconditions.checkNotNull(view, 0);
    if (statesArray != null) {
      // Built as a raw map from media hash to a pair of state string and progress.
      Map states = CompatUtils.newLinkedHashMap();
      int size = statesArray.size();
      for (int i = 0; i < size; i++) {
        ReadableMap map = statesArray.getMap(i);
        if (map != null) {
          String mediaHash = map.getString("mediaHash");
          // Entries without a mediaHash are dropped because they have no key. If two entries share
          // a hash, the later one wins, since put replaces the earlier value.
          if (mediaHash != null) {
            String state = map.getString("uploadState");
            // A missing state defaults to "none" and a missing uploadProgress to 0. A progress
            // that is present is read as a double and narrowed to float.
            if (state == null) {
              state = "none";
            }
            float progress = map.hasKey("uploadProgress")
                ? (float) map.getDouble("uploadProgress")
                : 0.0f;
            states.put(mediaHash, Pair2.pairOf(state, progress));
          }
        }
      }
      view.setUploadStates(states);
    }
  }

  /**
   * When JS removes the prop, React passes the default false.
   */
  @ReactProp(name = "isMultiSelectEnabled", defaultBoolean = false)
  public void setIsMultiSelectEnabled(MediaGridView view, boolean enabled) {
    Preconditions.checkNotNull(view, 0);
    view.setMultiSelectEnabled(enabled);
  }

  /**
   * The cards' size; the cards shown take it at once.
   */
  @ReactProp(name = "cardDimension", defaultInt = 240)
  public void setCardDimension(MediaGridView view, int cardDimension) {
    Preconditions.checkNotNull(view, 0);
    view.setItemSize(cardDimension);
  }

  /**
   * When these props are unset, the defaults are 4 columns, 8 padding and 0 header height. The
   * values reach the view unchanged.
   */
  @ReactProp(name = "numColumns", defaultInt = 4)
  public void setNumColumns(MediaGridView view, int numColumns) {
    Preconditions.checkNotNull(view, 0);
    view.setNumColumns(numColumns);
  }

  @ReactProp(name = "gridPadding", defaultInt = 8)
  public void setGridPadding(MediaGridView view, int gridPadding) {
    Preconditions.checkNotNull(view, 0);
    view.setGridPadding(gridPadding);
  }

  @ReactProp(name = "headerHeight", defaultInt = 0)
  public void setHeaderHeight(MediaGridView view, int headerHeight) {
    Preconditions.checkNotNull(view, 0);
    view.setHeaderHeight(headerHeight);
  }
}
