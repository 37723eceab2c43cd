/*
 * For each constant in each public nested class of R, checks that Resources reports the pack's
 * package, the class name as the type and the field name as the entry. It also checks that no
 * resource lies just past the highest id of each type, and it counts all constants against a fixed
 * total.
 */
package com.welmelio.iconpack.belleui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    @Test
    public void everyConstantNamesThePackedResourceOfItsTypeAndName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int constants = 0;
        for (Class<?> type : R.class.getClasses()) {
            // Tracks the highest id of the current type; it stays 0 for a type with no fields,
            // which skips the check below.
            int last = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                last = Math.max(last, id);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, "com.welmelio.iconpack.belleui", res.getResourcePackageName(id));
                assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
                constants++;
            }
            if (last != 0) {
                // An Android resource id keeps the entry index in its low bits, so the highest id
                // plus one is the next entry of the same type, and no resource may exist there.
                int next = last + 1;
                assertThrows("no " + type.getSimpleName() + " beyond R's",
                        Resources.NotFoundException.class, () -> res.getResourceName(next));
            }
        }
        assertEquals(1237, constants);
    }
}
