package com.Fenralin.JibuApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every binding of the databinding package inflates its layout: each id it looks up is there, of its type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // an activity, so that the nav-host <fragment> tags of the main screens inflate too
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // The path is relative to the working directory, so the test must run from the module
        // directory.
        String[] files = new File("src/main/java/com/Fenralin/JibuApp/databinding").list();
        List<String> failed = new ArrayList<>();
        for (String f : files) {
            // For example, DialogNoticeBinding.java becomes
            // com.Fenralin.JibuApp.databinding.DialogNoticeBinding.
            String name = "com.Fenralin.JibuApp.databinding." + f.replace(".java", "");
            try {
                ViewBinding binding = (ViewBinding) Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(binding.getRoot() != null);
            } catch (Exception e) {
                // invoke wraps inflation errors, so the cause carries the real error. Failures are
                // collected so one run reports every broken layout.
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Adding or removing a binding means updating this count.
        assertEquals(121, files.length);
        assertEquals(new ArrayList<String>(), failed);
    }
}
