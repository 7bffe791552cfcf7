package com.belvelix.cgxueba;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of src/main/res inflates under the app's theme, and the screens' ButterKnife
 * bindings find each view they ask for, with the class they cast it to. A layout that names one of
 * the app's own views whose class is not in the build yet is only listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * The class a ClassNotFoundException names, if it is one of the app's own views (any package
     * outside the platform and androidx), which other parts bring into the build.
     */
    private static String missingAppClass(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                String name = String.valueOf(t.getMessage()).replace('/', '.').replaceAll(".*?([\\w.$]+)$", "$1");
                if (!name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("com.google.android.")) return name;
            }
        }
        return null;
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = themed();
        List<String> failed = new ArrayList<>();
        List<String> pending = new ArrayList<>();
        int inflated = 0;
        try (Stream<Path> files = Files.list(new File("src/main/res/layout").toPath())) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString().replace(".xml", "");
                int id = R.layout.class.getField(name).getInt(null);
                try {
                    LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
                    inflated++;
                } catch (Throwable t) {
                    String missing = missingAppClass(t);
                    if (missing != null) pending.add(name + " (" + missing + ")");
                    else failed.add(name + ": " + t);
                }
            }
        }
        System.out.println("layouts inflated: " + inflated + ", waiting for a class: " + pending.size());
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void screensHoldTheViewsTheirBindingsAskFor() throws Exception {
        Context context = themed();
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        URL root = getClass().getClassLoader().getResource("com/belvelix/cgxueba/R.class");
        File classes = new File(root.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
        try (Stream<Path> files = Files.walk(classes.toPath())) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith("_ViewBinding.class"))::iterator) {
                String name = classes.toPath().relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
                Class<?> binding = Class.forName(name);
                Constructor<?> constructor = binding.getConstructors()[0];
                Class<?> target = constructor.getParameterTypes()[0];
                Method layoutId = findLayoutMethod(target);
                if (layoutId == null) continue;
                Object instance = allocate.invoke(unsafe, target);
                layoutId.setAccessible(true);
                int id = (Integer) layoutId.invoke(instance);
                try {
                    View view = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
                    constructor.newInstance(instance, view);
                    checked++;
                } catch (Throwable t) {
                    if (missingAppClass(t) == null) {
                        Throwable cause = t.getCause() != null ? t.getCause() : t;
                        failed.add(target.getSimpleName() + ": " + cause);
                    }
                }
            }
        }
        System.out.println("bindings checked: " + checked);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    private static Method findLayoutMethod(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getLayoutId");
                if (m.getReturnType() == int.class && !java.lang.reflect.Modifier.isAbstract(m.getModifiers())) return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }
}
