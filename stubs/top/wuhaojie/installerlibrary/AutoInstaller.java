// Stand-in for the installer library top.wuhaojie.installerlibrary, which no registry serves: a
// small working replacement with the members AliIOTService calls. getDefault(context) gives the
// installer, install(path) hands the APK at path to the system installer (an ACTION_VIEW intent
// for the package).
package top.wuhaojie.installerlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AutoInstaller {
    private final Context context;

    private AutoInstaller(Context context) {
        this.context = context;
    }

    public static AutoInstaller getDefault(Context context) {
        return new AutoInstaller(context);
    }

    public void install(String filePath) {
        // This only opens the system installer screen, while the library first tries a root or
        // accessibility-driven silent install.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
