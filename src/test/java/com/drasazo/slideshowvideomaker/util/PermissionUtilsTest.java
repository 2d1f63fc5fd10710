/*
 * Reads the main manifest's uses-permission entries into a map from name to maxSdkVersion. It then
 * sets Build.VERSION.SDK_INT to each level from 21 to 35 and asserts that every storage permission
 * PermissionUtils asks for on that level is declared up to it.
 */
package com.drasazo.slideshowvideomaker.util;

import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** Android refuses a permission the manifest doesn't declare for its version: every one asked must be. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    @Test
    public void everyAskedStoragePermissionIsDeclaredForItsVersion() throws Exception {
        NodeList uses = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("uses-permission");
        Map<String, Integer> maxSdk = new HashMap<>();
        for (int i = 0; i < uses.getLength(); i++) {
            Element permission = (Element) uses.item(i);
            String max = permission.getAttribute("android:maxSdkVersion");
            // A missing attribute reads as an empty string and means no upper limit; for example
            // maxSdkVersion 32 fails as soon as the permission is asked on 33.
            maxSdk.put(permission.getAttribute("android:name"), max.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(max));
        }
        // The real level is saved so the finally block can restore it for the tests that follow.
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (int version = 21; version <= 35; version++) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", version);
                for (String permission : PermissionUtils.getPermissionStorage()) {
                    // An undeclared permission defaults to 0 and fails on every level.
                    assertTrue(permission + " on " + version, maxSdk.getOrDefault(permission, 0) >= version);
                }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
