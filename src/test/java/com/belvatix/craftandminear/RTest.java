/*
 * Builds the app's resources with aapt, then checks that the checked-in R.java matches the
 * generated ids, ignoring whitespace, and that the package badging lists the expected label, icon
 * and banner.
 */
package com.belvatix.craftandminear;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class RTest {

    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // Output is read to the end before waiting, and it is passed as the failure message so
        // that a nonzero exit shows the tool's errors.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void packsEachResourceUnderItsId() throws Exception {
        run("aapt", "package", "-f", "-m", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target", "-F", "target/app.ap_");
        // All whitespace is stripped from both files, so only layout may differ between them.
        String made = Files.readString(Path.of("target/com/belvatix/craftandminear/R.java")).replaceAll("\\s", "");
        for (String line : Files.readAllLines(Path.of("src/main/java/com/belvatix/craftandminear/R.java"))) {
            assertTrue(line, made.contains(line.replaceAll("\\s", "")));
        }
        assertTrue(run("aapt", "dump", "badging", "target/app.ap_")
            .contains("label='Program' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"));
    }
}
