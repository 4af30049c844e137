/*
 * Writes a stream to a named file under a directory, creating the directory if needed and
 * replacing any existing file.
 */
package com.sollevia.retrofitutilskt.download.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSaver {

  public static void save(String filePath, String name, InputStream inputStream)
      throws IOException {
    File parent = new File(filePath);
    if (!parent.exists()) {
      parent.mkdirs();
    }
    File file = new File(parent, name);

    if (file.exists()) file.delete();

    // Copies in 3 KB chunks: 3 * 1024 = 3072 bytes per read.
    byte[] buff = new byte[3 * 1024];
    FileOutputStream fos;
    int len;

    fos = new FileOutputStream(file);
    try {
      while ((len = inputStream.read(buff)) != -1) {
        fos.write(buff, 0, len);
      }
      fos.flush();
    } finally {
      inputStream.close();
      fos.close();
    }
  }
}
