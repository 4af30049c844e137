/*
 * Response body wrapper that leaves length and media type unchanged but routes reads through a
 * ProgressSource, which reports bytes read against the total to the listener.
 */
package com.sollevia.retrofitutilskt.download;

import com.sollevia.retrofitutilskt.download.callback.DownloadListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
  private final ResponseBody wrappedBody;
  final DownloadListener listener;
  private BufferedSource bufferedSource;
  /**
   * Taken once from the wrapped body; OkHttp gives -1 when the length is unknown, and that value
   * then reaches onProgress as the total.
   */
  long totalBytes;

  public ProgressResponseBody(ResponseBody wrappedBody, DownloadListener listener) {
    this.wrappedBody = wrappedBody;
    this.listener = listener;
    this.totalBytes = wrappedBody.contentLength();
  }

  @Override public long contentLength() {
    return wrappedBody.contentLength();
  }

  @Override public MediaType contentType() {
    return wrappedBody.contentType();
  }

  /**
   * Cached so that repeated source() calls share one ProgressSource and its byte count is not
   * reset.
   */
  @Override public BufferedSource source() {
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(wrapSource(wrappedBody.source()));
    }
    return bufferedSource;
  }

  private Source wrapSource(Source source) {
    return new ProgressSource(this, source);
  }

}
