/*
 * Checks the generated binding glue under Robolectric. One test inflates every view-binding class
 * in the app's databinding package and breaks one view's id so that bind must fail. The other
 * reads the data-binding library's static mapper to see which generated mappers it collected.
 */
package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 22: the binding classes and the data-binding mapper chain. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedGlueTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void eachBindingBindsItsLayoutAndNamesAMissingView() throws Exception {
        // Lists the compiled class files in the databinding package directory on the test
        // classpath, so adding or removing a binding changes the count asserted next.
        String[] files = new File(getClass().getResource("/com/norbelia/walk/databinding").toURI()).list();
        assertEquals(22, files.length);
        for (String f : files) {
            Class<?> c = Class.forName("com.norbelia.walk.databinding." + f.replace(".class", ""));
            // Each binding is reached through its static inflate(LayoutInflater, ViewGroup,
            // boolean); false keeps the view unattached to the FrameLayout.
            ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(ctx), new FrameLayout(ctx), false);
            View root = b.getRoot();
            View child = null;
            // The public fields are the bound views, and each must be non-null. The root can be
            // one of them, so the last field that is not the root is kept as the view to break.
            for (Field v : c.getFields()) {
                View view = (View) v.get(b);
                assertNotNull(c.getSimpleName() + "." + v.getName(), view);
                if (view != root) child = view;
            }
            String name = ctx.getResources().getResourceName(child.getId());
            child.setId(View.NO_ID);
            try {
                // With that id cleared, bind(root) cannot find the view. The reflective call wraps
                // the binding's exception, so its message is read through getCause().
                c.getMethod("bind", View.class).invoke(null, root);
                fail(c.getSimpleName());
            } catch (InvocationTargetException e) {
                assertEquals("Missing required view with ID: " + name, e.getCause().getMessage());
            }
        }
    }

    @Test
    public void dataBindingUtilFindsTheAppsMapperChain() {
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
        // sMapper holds the library's merged mapper, and mExistingMappers holds the class of each
        // mapper it added, compared here by name as an exact set.
        Set<Class<?>> mappers = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(DataBindingUtil.class, "sMapper"), "mExistingMappers");
        Set<String> names = new HashSet<>();
        for (Class<?> c : mappers) names.add(c.getName());
        assertEquals(Set.of("com.norbelia.walk.DataBinderMapperImpl",
                "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
                "com.chad.library.DataBinderMapperImpl",
                "com.selberen.module_daily_test_content.DataBinderMapperImpl",
                "com.selberen.module_tqa.DataBinderMapperImpl",
                "com.selberen.module_weather.DataBinderMapperImpl"), names);
        // a plain (view-binding) layout is no data-binding layout for any of them
        assertNull(DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.item_step_rank, null, false));
    }
}
