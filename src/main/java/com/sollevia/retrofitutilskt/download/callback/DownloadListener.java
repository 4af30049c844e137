/*
 * Callbacks for one file download: running byte counts, the saved file, or the failure.
 */
package com.sollevia.retrofitutilskt.download.callback;

import java.io.File;

public interface DownloadListener {
  void onProgress(long currentBytes, long totalBytes);

  void onSuccess(File file);

  void onError(Throwable error);
}
