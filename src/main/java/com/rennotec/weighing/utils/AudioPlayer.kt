/*
 * Creates MediaPlayer instances that are prepared and ready from raw resources on the ring stream,
 * and stops and frees them again. Callers pair createPlayer with releasePlayer.
 */
package com.rennotec.weighing.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import java.io.IOException

internal class AudioPlayer {

    companion object {
        val TAG: String = AudioPlayer::class.java.simpleName

        fun createPlayer(context: Context, resId: Int): MediaPlayer? {
            try {
                val afd = context.resources.openRawResourceFd(resId)
                if (afd != null) {
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                    // setDataSource has already taken the descriptor, so it can be closed here,
                    // before prepare().
                    afd.close()
                    mediaPlayer.prepare()
                    return mediaPlayer
                }
            } catch (e: IOException) {
                Log.i(TAG, "create failed:", e)
            } catch (e: IllegalArgumentException) {
                Log.i(TAG, "create failed:", e)
            } catch (e: SecurityException) {
                Log.i(TAG, "create failed:", e)
            }
            // Null means the resource gave no descriptor or setup threw one of the caught
            // exceptions, so callers must check for it.
            return null
        }

        fun releasePlayer(player: MediaPlayer?) {
            if (player != null) {
                // Stop only while playing. After release the player must not be used again.
                if (player.isPlaying) player.stop()
                player.release()
            }
        }
    }
}
