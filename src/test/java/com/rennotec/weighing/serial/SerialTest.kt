/*
 * Exercises MyBaseManager's serial commands against SerialPort's simulated board. open() runs
 * initDevice and returns the port; each command takes a Result, and await() pumps the looper until
 * its callback comes. Replies the board does not produce are built with frame() and pushed with
 * inject(), to test split reads, CRC rejection and the timeout. The plain Application in @Config
 * keeps BaseApplication's start, which launches both services, out of these tests.
 */
package com.rennotec.weighing.serial

import android.app.Application
import android.os.Looper
import android.serialport.SerialPort
import com.mivedex.SerialCallback
import com.mivedex.SerialException
import com.rennotec.weighing.service.SerialService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The serial jobs through MyBaseManager and the stand-in board (stubs/android/serialport).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SerialTest {

    private class Result<T> : SerialCallback<T>() {
        var value: T? = null
        var error: Throwable? = null
        override fun onSuccess(result: T) { value = result }
        override fun onError(e: Throwable) { error = e }
    }

    /** Idles the main looper while the dispatch and read threads work, until the callback came. */
    private fun <T> await(result: Result<T>): Result<T> {
        // 300 rounds of 10 ms give about 3 s of real time without moving the looper clock.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.value != null || result.error != null) break
            Thread.sleep(10)
        }
        return result
    }

    private fun open(): SerialPort = await(Result<SerialPort>().also { MyBaseManager.get().initDevice(it) }).value!!

    /** A reply frame as the board sends it: head 0x0B, command, length, payload, CRC, '@'. */
    private fun frame(cmd: Int, vararg n: Byte): ByteArray {
        // The length counts every byte: one payload byte gives 1 + 7 = 8, laid out as head,
        // command, two length bytes, payload, two CRC bytes and '@'.
        val data = byteArrayOf(0x0B, cmd.toByte(), 0, (n.size + 7).toByte()) + n
        return data + MyHexByteUtil.hexStr2bytes(CrcUtil.getCRC(data)) + '@'.code.toByte()
    }

    @After
    fun release() {
        MyBaseManager.get().release()
    }

    @Test
    fun boardIdWeightAndZeroReachTheirCallbacksDecoded() {
        SerialPort.setBoardId("RT2019A000000123")
        SerialPort.setWeight(1234)
        open()
        val manager = MyBaseManager.get()
        val boardId = await(Result<GetCMDBoardId>().also { manager.getBoardId(SendCMDBoardId(), it) })
        assertEquals("RT2019A000000123", boardId.value!!.getmBoardId())
        val weight = await(Result<GetCMDEndWeighing>().also { manager.endWeighing(SendCMDEndWeighing(), it) })
        assertEquals(0, weight.value!!.weightStatus)
        // The board sends 1234 g as 0x00, 0x04, 0xD2; the zero command then sets its weight to 0,
        // which the last read shows.
        assertEquals(1234.0, weight.value!!.weight, 0.0)
        val zero = await(Result<GetCMDClearWeight>().also { manager.clearWeight(SendCMDClearWeight(), it) })
        assertEquals(0, zero.value!!.clearWeightStatus)
        val after = await(Result<GetCMDEndWeighing>().also { manager.endWeighing(SendCMDEndWeighing(), it) })
        assertEquals(0.0, after.value!!.weight, 0.0)
    }

    @Test
    fun replySplitAcrossTwoReadsIsJoinedIntoOneFrame() {
        // The board does not answer start weighing itself: the test sends the reply, in two reads.
        val port = open()
        val result = Result<GetCMDStartWeighing>()
        MyBaseManager.get().startWeighing(SendCMDStartWeighing(), result)
        val reply = frame(CommonCmd.CMD_START_WEIGHING, 3)
        // The first five bytes carry head, command, length and the payload byte, and the rest the
        // CRC and '@', so the reader must hold the partial frame until its length is met.
        port.inject(reply.copyOfRange(0, 5))
        port.inject(reply.copyOfRange(5, reply.size))
        assertEquals(3, await(result).value!!.weightStatus)
    }

    @Test
    fun frameWithBadCrcIsDroppedAndTheCommandEndsInOnErrorAfterTheTimeout() {
        val port = open()
        val result = Result<GetCMDStartWeighing>()
        MyBaseManager.get().startWeighing(SendCMDStartWeighing(), result)
        val reply = frame(CommonCmd.CMD_START_WEIGHING, 1)
        // Index size - 3 is the first CRC byte, index 5 of this 8-byte frame; adding 1 breaks the
        // check.
        reply[reply.size - 3] = (reply[reply.size - 3] + 1).toByte()
        port.inject(reply)
        // Gives the read thread real time to take and drop the frame before checking that no
        // callback came.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result.value)
        assertNull(result.error)
        // Advancing the looper clock 3 s lets the command's timeout run, which the test expects to
        // end in a SerialException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(await(result).error is SerialException)
    }

    @Test
    fun serialServiceOpensThePortThenShowsItsNotification() {
        val service = Robolectric.buildService(SerialService::class.java).create().get()
        for (i in 0 until 300) {
            if (shadowOf(service).lastForegroundNotification != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(MyBaseManager.get().isSerialOpened)
        assertEquals("智能回收称重 Running", shadowOf(shadowOf(service).lastForegroundNotification).contentText)
    }
}
