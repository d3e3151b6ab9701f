/*
 * Checks through reflection that each int constant in the R inner classes equals the id the
 * runtime resources resolve for the same type and name.
 */
package com.lanrevan.hearingaide;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every resource that ships must carry the id that the committed R.java gives it. */
    @Test
    public void shippedResourcesKeepTheIdsOfRJava() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int shipped = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Styleable ints are attribute indexes, not resource ids, and non-int fields
                // cannot be looked up this way, so both are skipped.
                if (field.getType() != int.class || type == R.styleable.class) {
                    continue;
                }
                int id = context.getResources().getIdentifier(field.getName(),
                        type.getSimpleName(), context.getPackageName());
                // getIdentifier returns 0 for unknown names, so only shipped resources are
                // compared.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    shipped++;
                }
            }
        }
        // The count stops a run that resolves almost nothing from passing.
        assertEquals(true, shipped > 100);
    }
}
