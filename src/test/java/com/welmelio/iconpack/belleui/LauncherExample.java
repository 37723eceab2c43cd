package com.welmelio.iconpack.belleui;

import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for a launcher, which cannot be had here: it loads the pack by its package name, as a launcher does,
 * reads xml/appfilter and prints the icon that the pack gives each component (system property {@code components},
 * comma-separated {@code ComponentInfo{package/activity}}; every component in appfilter when none is given).
 * Started by the README's command; its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    private static final String PACK = "com.welmelio.iconpack.belleui";

    @Test
    public void themeAppIcons() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Goes through PackageManager by package name, as a launcher without the pack's R class
        // would, so every lookup below uses getIdentifier.
        Resources pack = packageManager.getResourcesForApplication(PACK);
        System.out.println(pack.getString(pack.getIdentifier("theme_title", "string", PACK)) + " by "
                + pack.getString(pack.getIdentifier("theme_author", "string", PACK)));

        List<String> backs = new ArrayList<>();
        Map<String, String> appfilter = new LinkedHashMap<>();
        XmlResourceParser xml = pack.getXml(pack.getIdentifier("appfilter", "xml", PACK));
        for (int event = xml.next(); event != END_DOCUMENT; event = xml.next()) {
            if (event == START_TAG && xml.getName().equals("iconback")) {
                for (int i = 0; i < xml.getAttributeCount(); i++) {
                    backs.add(xml.getAttributeValue(i));
                }
            } else if (event == START_TAG && xml.getName().equals("item")) {
                // Keyed by the full component string, so a given component must match it exactly,
                // including the ComponentInfo{...} wrapper.
                appfilter.put(xml.getAttributeValue(null, "component"), xml.getAttributeValue(null, "drawable"));
            }
        }
        System.out.println("icon backs: " + String.join(" ", backs));

        // An absent or blank property falls back to every appfilter component, in file order.
        String given = System.getProperty("components", "").trim();
        // The split also drops spaces around the commas.
        for (String component : given.isEmpty() ? appfilter.keySet() : List.of(given.split("\\s*,\\s*"))) {
            String name = appfilter.get(component);
            if (name == null) {
                System.out.println(component + " -> not in the pack: the launcher keeps the app's own icon");
                continue;
            }
            int id = pack.getIdentifier(name, "drawable", PACK);
            // An unknown name gives id 0, and getDrawable then throws Resources.NotFoundException.
            Drawable icon = pack.getDrawable(id, null);
            // %08x prints the whole 32-bit id, zero-padded.
            System.out.printf("%s -> %s (0x%08x, %dx%d)%n", component, name, id,
                    icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
    }
}
