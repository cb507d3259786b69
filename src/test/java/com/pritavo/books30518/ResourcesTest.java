/*
 * Declares every compiled R id in a public.xml overlay, then runs aapt package over it, passing
 * only when aapt exits with status zero.
 */
package com.pritavo.books30518;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;

public class ResourcesTest {
    @Test
    public void aaptPacksEveryResourceUnderItsId() throws Exception {
        StringBuilder xml = new StringBuilder("<resources>\n");
        // Each nested class of R supplies the type name; its fields are static, so getInt reads
        // them with a null receiver.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n",
                        type.getSimpleName(), field.getName(), field.getInt(null)));
            }
        }
        File values = new File("target/res/values");
        values.mkdirs();
        Files.writeString(new File(values, "public.xml").toPath(), xml + "</resources>\n");
        // --auto-add-overlay lets target/res add entries over src/main/res, and -F writes the
        // package to target/app.ap_.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-S", "target/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.ap_")
                .inheritIO().start();
        assertEquals(0, aapt.waitFor());
    }
}
