package app.core

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.StatFs
import android.util.Log
import com.facebook.react.bridge.Promise
import java.io.File
import java.io.IOException

/**
 * Encapsulates a single background-download operation.
 *
 * Owns the lifecycle of:
 * - The `DownloadManager` download id
 * - The `BroadcastReceiver` that listens for completion
 * - The `Promise` that is resolved or rejected when the download finishes
 */
internal class DownloadTask(
	@JvmField val context: ReactContext2,
	private val requestFactory: DownloadRequestFactory,
	@JvmField val config: StringTransformer,
	@JvmField val tag: String,
	private val sizeMultiplier: Int,
) {

	/* ----------------------------------------------------------------
	 * MARK: - Mutable state managed by this task 
	 * ---------------------------------------------------------------- */

	/** The Android DownloadManager download ID. 0 = not started. */
	@JvmField var downloadId: Long = 0L

	/** The BroadcastReceiver that listens for download completion. */
	@JvmField var receiver: DownloadReceiver? = null

	/** The active Promise for this download. */
	@JvmField var promise: Promise? = null

	/** The DownloadManager instance. Set when a download is enqueued. */
	internal var downloadManager: DownloadManager? = null

	/* ----------------------------------------------------------------
	 * MARK: - Lifecycle 
	 * ---------------------------------------------------------------- */

	/**
	 * Performs teardown: removes the download from DownloadManager,
	 * unregisters the BroadcastReceiver and rejects any pending promise.
	 */
	fun cancel() {
		// With no id or no manager this does nothing: the receiver stays registered and the
		// promise stays pending.
		if (downloadId != 0L) {
			downloadManager?.let { manager ->
				manager.remove(downloadId)
				try {
					// A receiver that was never registered makes this throw; the failure is logged
					// so the promise below is still rejected.
					context.unregisterReceiver(receiver)
				} catch (learner: Exception) {
					Log.e(tag, "Failed to unregister broadcast receiver during cancel", learner)
				}
				receiver = null
				promise?.reject("DOWNLOAD_CANCELLED", "Download cancelled by user")
				promise = null
				// Resetting the id makes a second cancel a no-op.
				downloadId = 0L
			}
		}
	}

	/**
	 * Fully tears down resources for module invalidation without removing the actual download from the system.
	 */
	fun onModuleInvalidated() {
		// Unlike cancel, the system download keeps running; only this task's promise and receiver
		// are dropped.
		promise?.reject("MODULE_INVALIDATED", "$tag invalidated during download")
		promise = null
		receiver?.let { 
			try {
				context.unregisterReceiver(it)
			} catch (learner: Exception) {
				Log.e(tag, "Failed to unregister broadcast receiver", learner)
			}
		}
		receiver = null
		downloadId = 0L
		downloadManager = null
	}

	/* ----------------------------------------------------------------
	 * MARK: - Static-like helpers 
	 * ---------------------------------------------------------------- */

	/**
	 * Checks whether the target device has sufficient storage for the specified download size,
	 * keeping a 200 MB safety margin. Resolves `true` if the check itself fails.
	 *
	 * @param promise  The JS promise to resolve with the result.
	 * @param destinationFile The target file (used to inspect the storage path).
	 * @param fileSizeMB Expected file size in megabytes.
	 */
	fun checkStorage(promise: Promise, destinationFile: File, fileSizeMB: Double) {
		try {
			val stat = StatFs(destinationFile.path)
			// Free bytes are free blocks times block size, e.g. 1,000,000 × 4096 = 4,096,000,000.
			val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
			// toLong() drops the fraction: with a multiplier of 1, 50.9 MB needs 50 ×
			// 1,048,576 + 209,715,200 = 262,144,000 bytes.
			val requiredBytes = fileSizeMB.toLong() * 1024 * 1024 * sizeMultiplier + 200 * 1024 * 1024
			promise.resolve(availableBytes >= requiredBytes)
		} catch (learner: Exception) {
			Log.e(tag, "Failed to check storage sufficiency", learner)
			// A failed check reports enough space, so it never blocks a download.
			promise.resolve(true)
		}
	}

	/**
	 * Checks if a file exists and is valid (non-zero size).
	 * Deletes the file if it exists but has 0 bytes.
	 *
	 * @param path Absolute file path.
	 * @return `true` if a non-empty file was found at [path].
	 */
	fun hasValidFile(path: String): Boolean {
		val file = File(path)
		return if (file.exists() && file.length() > 0) {
			true
		} else {
			// A missing file just returns false; only an existing empty file is deleted.
			if (file.exists()) {
				Log.w(tag, "Deleting corrupt 0-byte file: $path")
				file.delete()
			}
			false
		}
	}

	/* ----------------------------------------------------------------
	 * MARK: - Start download 
	 * ---------------------------------------------------------------- */

	/**
	 * Creates and enqueues a request with Android DownloadManager.
	 *
	 * @param url The URL string.
	 * @param filePathName The desired destination file name on disk.
	 * @param allowMetered Flag to permit metered connectivity.
	 * @return The DownloadManager download ID.
	 * @throws IOException if the operation fails or throws an underlying I/O exception.
	 */
	@Throws(IOException::class)
	fun startDownload(url: String, filePathName: String, allowMetered: Boolean): Long {
		val uri = Uri.parse(url)
		val request = requestFactory.createDownloadRequest(uri, filePathName, allowMetered)
		// Kept so cancel and releaseResources can later remove this id.
		this.downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		this.downloadId = downloadManager!!.enqueue(request)
		return downloadId
	}

	/** Cleans up resources when a new download supersedes this one. */
	fun releaseResources() {
		// Unlike cancel, the receiver and promise below are cleared even when no download id is
		// set.
		if (downloadId != 0L) {
			downloadManager?.let {
				it.remove(downloadId)
				downloadId = 0L
			}
		}
		receiver?.let {
			try {
				context.unregisterReceiver(it)
			} catch (e: Exception) {
				Log.e(tag, "Failed to unregister previous broadcast receiver", e)
			}
			receiver = null
		}
		promise?.let {
			it.reject("DOWNLOAD_SUPERSEDED", "New download started")
			promise = null
		}
	}
}
