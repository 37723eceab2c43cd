/*
 * Checks, under Robolectric, that the pack's icon-mapping resources agree with each other and
 * resolve. The first test reads xml/appfilter into a list of icon-back drawable names and a map
 * from activity name to drawable. It reads xml/appmap into a map from class to name and requires
 * the two maps to be equal. It then loads every named drawable, looked up both by name and through
 * its R field. The second test checks that the root element of xml/themeinfo references the pack's
 * strings and preview drawables.
 */
package com.welmelio.iconpack.belleui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherDataTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void appfilterAndAppmapNameDrawablesThatResolveAndLoad() throws Exception {
        List<String> backs = new ArrayList<>();
        Map<String, String> appfilter = new LinkedHashMap<>();
        XmlResourceParser xml = res.getXml(R.xml.appfilter);
        for (int event = xml.next(); event != END_DOCUMENT; event = xml.next()) {
            if (event == START_TAG && xml.getName().equals("iconback")) {
                for (int i = 0; i < xml.getAttributeCount(); i++) {
                    // Every attribute of an iconback tag is added, whatever its name, so the 10
                    // expected below counts attributes, not tags.
                    backs.add(xml.getAttributeValue(i));
                }
            } else if (event == START_TAG && xml.getName().equals("item")) {
                String component = xml.getAttributeValue(null, "component");
                // Keeps the text between the first '/' and the last character, so
                // ComponentInfo{a.b/a.b.Main} becomes a.b.Main, the form appmap uses as its key; a
                // repeated activity overwrites its earlier entry, so the size counts distinct
                // activities.
                appfilter.put(component.substring(component.indexOf('/') + 1, component.length() - 1),
                        xml.getAttributeValue(null, "drawable"));
            }
        }
        Map<String, String> appmap = new LinkedHashMap<>();
        xml = res.getXml(R.xml.appmap);
        for (int event = xml.next(); event != END_DOCUMENT; event = xml.next()) {
            if (event == START_TAG && xml.getName().equals("item")) {
                appmap.put(xml.getAttributeValue(null, "class"), xml.getAttributeValue(null, "name"));
            }
        }
        assertEquals(10, backs.size());
        assertEquals(15, appfilter.size());
        // Map equality ignores entry order, so appmap may list the same pairs in any order.
        assertEquals("the older launchers' map is the same", appfilter, appmap);

        List<String> drawables = new ArrayList<>(backs);
        drawables.addAll(appfilter.values());
        for (String name : drawables) {
            int id = res.getIdentifier(name, "drawable", "com.welmelio.iconpack.belleui");
            // getField throws if R has no drawable of this name, and the id comparison catches a
            // name that getIdentifier resolves to a different entry.
            assertEquals(name, R.drawable.class.getField(name).getInt(null), id);
            assertNotNull(name, res.getDrawable(id, null));
        }
    }

    @Test
    public void themeinfoPointsAtThePacksStringsAndPreviews() throws Exception {
        XmlResourceParser xml = res.getXml(R.xml.themeinfo);
        // Advances to the root element, whose attributes the assertions below read.
        while (xml.next() != START_TAG) {
        }
        // getAttributeResourceValue returns the default 0 when the attribute is absent or is not a
        // resource reference, which cannot match a real id.
        assertEquals(R.string.theme_title, xml.getAttributeResourceValue(null, "title", 0));
        assertEquals(R.string.theme_author, xml.getAttributeResourceValue(null, "author", 0));
        assertEquals(R.string.theme_description, xml.getAttributeResourceValue(null, "description", 0));
        assertEquals(R.drawable.preview1, xml.getAttributeResourceValue(null, "preview1", 0));
        assertEquals(R.drawable.preview2, xml.getAttributeResourceValue(null, "preview2", 0));
        // The preview strings hold drawable names, which must resolve to the same drawables as the
        // preview attributes.
        assertEquals(R.drawable.preview1, res.getIdentifier(res.getString(R.string.theme_preview1), "drawable",
                "com.welmelio.iconpack.belleui"));
        assertEquals(R.drawable.preview2, res.getIdentifier(res.getString(R.string.theme_preview2), "drawable",
                "com.welmelio.iconpack.belleui"));
        assertTrue("an icon pack, no launcher skin",
                res.getBoolean(R.bool.config_iconpack) && !res.getBoolean(R.bool.config_apexskin));
    }
}
