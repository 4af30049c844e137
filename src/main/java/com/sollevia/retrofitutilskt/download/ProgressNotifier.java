/*
 * Delivers one progress update on the main thread, passing the source's running byte count and the
 * body's total as they stand when this runs, not the value passed in.
 */
package com.sollevia.retrofitutilskt.download;

import io.reactivex.functions.Consumer;

class ProgressNotifier implements Consumer<Long> {
  final ProgressSource progressSource;

  ProgressNotifier(ProgressSource progressSource) {
    this.progressSource = progressSource;
  }

  @Override public void accept(Long l) throws Exception {
    progressSource.responseBody.listener.onProgress(progressSource.bytesRead,
        progressSource.responseBody.totalBytes);
  }
}
