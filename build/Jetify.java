/*
 * Runs the jetifier with its default configuration over one AAR named by the first argument. The
 * result goes to a sibling file, which is then moved over the input so the AAR ends up rewritten
 * in place.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * The build's jetifier step: rewrites an AAR that calls the old support library (Grantor) to the
 * AndroidX classes on the class path, in place. Usage: java -cp <jetifier> build/Jetify.java <aar>
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File aar = new File(args[0]);
        // The output sits next to the input under a prefixed name, so libs/x.aar becomes
        // libs/jetified-x.aar and the final move stays in one directory.
        File out = new File(aar.getParentFile(), "jetified-" + aar.getName());
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(aar, out)), false, false);
        // Nothing is written when the AAR holds no support-library reference (jetified already).
        if (out.exists()) {
            // REPLACE_EXISTING is required because the target is the input AAR, which still
            // exists.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
