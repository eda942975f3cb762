/*
 * Runs under Robolectric with the app theme applied, so theme attributes in layouts resolve. One
 * test lists the source files in the databinding folder and calls each class's static inflate by
 * reflection. The other maps each layout XML file, by name, to its R.layout field and inflates it.
 * Both read paths relative to the directory the tests run from.
 */
package watermark.diyalotech.com.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates, and every committed binding class finds all of its views in its layout. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        File[] sources = new File("src/main/java/watermark/diyalotech/com/watermark/databinding").listFiles();
        // The fixed count means adding or removing a binding source fails here until the number is
        // updated.
        assertEquals(57, sources.length);
        for (File source : sources) {
            Class<?> binding = Class.forName("watermark.diyalotech.com.watermark.databinding."
                    + source.getName().replace(".java", ""));
            // Looked up with the three-argument signature because the parent is null and no
            // attachment is wanted.
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            assertNotNull(source.getName(), inflate.invoke(null, inflater, null, false));
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        for (File layout : new File("src/main/res/layout").listFiles()) {
            String name = layout.getName().replace(".xml", "");
            // getField throws if a layout file has no matching R.layout field, which fails the
            // test with that name.
            int id = R.layout.class.getField(name).getInt(null);
            assertNotNull(name, inflater.inflate(id, null, false));
        }
    }
}
