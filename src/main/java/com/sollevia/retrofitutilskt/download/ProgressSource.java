/*
 * Counts bytes as the body is read and, when a listener is set, posts each new running total to
 * the main thread through ProgressNotifier.
 */
package com.sollevia.retrofitutilskt.download;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
  final ProgressResponseBody responseBody;
  long bytesRead = 0;

  ProgressSource(ProgressResponseBody responseBody, Source source) {
    super(source);
    this.responseBody = responseBody;
  }

  @Override public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead = super.read(sink, byteCount);
    // read() returns the number of bytes read, or -1 if this source is exhausted.
    this.bytesRead += bytesRead != -1 ? bytesRead : 0;
    // This also fires on the final -1 read, so a last update repeats the finished total.
    if (responseBody.listener != null) {
      Observable.just(this.bytesRead)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ProgressNotifier(this));
    }
    return bytesRead;
  }
}
