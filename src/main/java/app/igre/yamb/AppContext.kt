package app.igre.yamb

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application: holds the app context and the running MainActivity for code that has no view
 * of its own.
 */
class AppContext : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        FirebaseApp.initializeApp(this)
    }

    companion object {
        private lateinit var context: Context
        var mainActivity: MainActivity? = null
        var firebaseAnalytics: FirebaseAnalytics? = null
        /** when this process started, in ms */
        val launchTs = System.currentTimeMillis()

        fun get(): Context = context

        fun supportFragmentManager(): FragmentManager? = mainActivity?.supportFragmentManager

        fun dismissToMain() {
            mainActivity?.dismissToMain()
        }

        fun isDarkMode(): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        val isEmulator: Boolean
            @JvmName("isEmulatorValue") get() = isEmulator()

        fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.startsWith("sdk")

        /** The salt of the message checksum and of a match's dice: fixed for this app. */
        fun calculateSalt(): Int = context.packageName.sumOf { it.code }

        /** The fragment shown in the navigation host, above the menu's stack. */
        fun topVisibleFragment(): Fragment? =
            supportFragmentManager()?.findFragmentById(R.id.menuFragment)?.childFragmentManager?.fragments?.lastOrNull { it.isVisible }
    }
}
