/*
 * Each test builds AdminActivity against a fresh BackendServer: admin writes URL_SERVER and
 * boardId to default preferences first, and tearDown stops the server and releases MyBaseManager.
 * assertLoggedIn checks the outcome of a successful login, and asynchronous results are awaited
 * with waitFor.
 */
package com.rennotec.weighing

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.rennotec.weighing.serial.MyBaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 3 and 4: admin login by account and by a card typed on the scan gun. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own server.
     */
    private val backend = BackendServer(0).start()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        backend.stop()
        MyBaseManager.get().release()
    }

    private fun admin(): AdminActivity {
        prefs.edit().putString("URL_SERVER", backend.url()).putString("boardId", "RN20190001000001").commit()
        return Robolectric.buildActivity(AdminActivity::class.java).setup().get()
    }

    private fun assertLoggedIn(admin: AdminActivity, orgId: Int, adminId: Int) {
        assertTrue(waitFor { admin.isFinishing })
        assertEquals(VerificationActivity::class.java.name, shadowOf(admin).nextStartedActivity.component!!.className)
        // The default -1 fails the check when the login stored nothing.
        assertEquals(orgId, prefs.getInt("orgId", -1))
        assertEquals(adminId, prefs.getInt("adminId", -1))
    }

    @Test
    fun accountLoginToastsEmptyFieldsShowsTheWrongLoginsErrmsgAndOpensTheMenu() {
        val admin = admin()
        val login = admin.findViewById<View>(R.id.btn_login_in)
        login.performClick()
        // Empty fields are reported at once, without waiting for the server, account before
        // password.
        assertEquals("请输入管理员账号", ShadowToast.getTextOfLatestToast())
        admin.findViewById<EditText>(R.id.et_login_account).setText("admin")
        login.performClick()
        assertEquals("请输入管理员密码", ShadowToast.getTextOfLatestToast())
        val password = admin.findViewById<EditText>(R.id.et_login_psw)
        password.setText("111111")
        login.performClick()
        // Password "111111" is refused by the server; "123456" logs in to org 1 as admin 11.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" })
        password.setText("123456")
        login.performClick()
        assertLoggedIn(admin, 1, 11)
    }

    @Test
    fun cardTypedOnTheScanGunLogsIn() {
        val admin = admin()
        scanGun(admin, "A0009")
        // Card "A0009" is refused, while "A0002" logs in to org 2 as admin 12.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "无效的管理员卡" })
        scanGun(admin, "A0002")
        assertLoggedIn(admin, 2, 12)
    }

    @Test
    fun backKeySkipsTheScanGunAndClosesTheScreen() {
        val admin = admin()
        pressBack(admin)
        // No waitFor here: finishing is already set when pressBack returns.
        assertTrue(admin.isFinishing)
    }
}
