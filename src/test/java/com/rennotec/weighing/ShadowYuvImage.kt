/*
 * Gives Robolectric a working YuvImage.compressToJpeg: the NV21 data is converted to RGB pixel by
 * pixel and written with ImageIO. Tests that need frames saved register it through @Config
 * shadows.
 */
package com.rennotec.weighing

import android.graphics.Rect
import android.graphics.YuvImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * Robolectric has no JPEG encoder for YuvImage (compressToJpeg returns false): this one encodes
 * the NV21 image with the JVM's ImageIO.
 */
@Implements(YuvImage::class)
class ShadowYuvImage {
    /**
     * The real YuvImage whose data is encoded, injected by Robolectric.
     */
    @RealObject
    private lateinit var yuvImage: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val data = yuvImage.yuvData
        val width = yuvImage.width
        // The chroma plane starts after width x height luma bytes. Each of its rows holds V,U
        // pairs for two image rows, so pixel (x, y) reads at chroma + y/2 x width + x/2 x 2, with
        // V first and U after it.
        val chroma = width * yuvImage.height
        val image = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB)
        for (y in rectangle.top until rectangle.bottom) for (x in rectangle.left until rectangle.right) {
            val luma = data[y * width + x].toInt() and 0xff
            val v = (data[chroma + y / 2 * width + x / 2 * 2].toInt() and 0xff) - 128
            val u = (data[chroma + y / 2 * width + x / 2 * 2 + 1].toInt() and 0xff) - 128
            fun clamp(c: Double) = c.toInt().coerceIn(0, 255)
            // The usual YUV-to-RGB weights, each result clamped to 0..255: luma 100 with V 150 and
            // U 120 gives about R 130, G 87, B 85.
            image.setRGB(x - rectangle.left, y - rectangle.top, (clamp(luma + 1.402 * v) shl 16) or
                    (clamp(luma - 0.344 * u - 0.714 * v) shl 8) or clamp(luma + 1.772 * u))
        }
        // Returns ImageIO's result, which is false when no JPEG writer is found.
        return ImageIO.write(image, "jpg", stream)
    }
}
