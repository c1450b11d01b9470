/*
 * Gathers every layout file name under src/main/res, then inflates each matching R.layout entry in
 * portrait, landscape and sw600dp. For each one whose root is tagged as a binding, it reflects
 * over the generated binding's fields. It collects every null View or nested binding field not
 * excused in NULL_BY_DESIGN.
 */
package com.alnolin.legotv.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of the app's that names a binding (its root's "layout.../..." tag), in each configuration it has a variant for, inflates
 * through DataBindingUtil into a binding whose views are all found, but for the ones a variant leaves out by design.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenBindingsTest {
    /**
     * Entries are "layout.field" or "qualifier/layout.field". A plain entry excuses the field in
     * every configuration; a qualified one, such as "sw600dp/theme_header.borderImage", excuses it
     * only under sw600dp.
     */
    private static final List<String> NULL_BY_DESIGN = Arrays.asList(
            "theme_header.guideline", "theme_header.headerImage", "sw600dp/theme_header.borderImage",
            "playlist_header.guideline", "playlist_header.headerImage", "sw600dp/playlist_header.borderImage",
            "activity_downloads.thumbnail", "activity_mymovies.overlayView", "mymovies_header.guideline",
            "mymovies_header.headerImage", "mymovies_header.wrap", "activity_personal.guidelineStart",
            "activity_personal.guidelineEnd", "activity_personal.guidelineTop", "activity_personal.bottomLayout", "land/activity_personal.guideline50",
            "sw600dp/activity_mymovies.appBar", "sw600dp/activity_mymovies.rootLayout", "sw600dp/mymovies_header.borderImage");

    @Test
    public void eachMappedLayoutInflatesIntoItsBindingWithEveryView() throws Exception {
        List<String> missing = new ArrayList<>();
        List<String> layouts = new ArrayList<>();
        // The path is relative to the working directory. Every folder whose name starts with
        // "layout" adds its file names, without the ".xml" suffix.
        for (File folder : new File("src/main/res").listFiles((dir, name) -> name.startsWith("layout"))) {
            for (String file : folder.list()) {
                layouts.add(file.replace(".xml", ""));
            }
        }
        for (String qualifiers : new String[] {"", "land", "sw600dp"}) {
            // The default configuration is set as "port", while the empty string still serves as
            // the name prefix below.
            RuntimeEnvironment.setQualifiers(qualifiers.isEmpty() ? "port" : qualifiers);
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            for (Field layout : R.layout.class.getFields()) {
                // R.layout can hold layouts that are not in these folders, and those are skipped.
                if (!layouts.contains(layout.getName())) {
                    continue;
                }
                View root = inflater.inflate(layout.getInt(null), null, false);
                // Inflates plainly first only to read the root's tag. A root without a "layout…"
                // string tag is skipped.
                if (!(root.getTag() instanceof String) || !((String) root.getTag()).startsWith("layout")) {
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
                assertTrue(layout.getName() + " has no binding", binding != null);
                // Walks from the binding's runtime class up to, but not into, ViewDataBinding, so
                // fields declared on each generated class along the way are checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        String name = (qualifiers.isEmpty() ? "" : qualifiers + "/") + layout.getName() + "." + field.getName();
                        field.setAccessible(true);
                        if ((View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType()))
                                && field.get(binding) == null && !NULL_BY_DESIGN.contains(name)
                                && !NULL_BY_DESIGN.contains(layout.getName() + "." + field.getName())) {
                            missing.add(name + " (" + c.getSimpleName() + ")");
                        }
                    }
                }
            }
        }
        // Comparing against an empty list makes a failure show every missing view with its
        // declaring class at once.
        assertEquals(new ArrayList<String>(), missing);
    }
}
