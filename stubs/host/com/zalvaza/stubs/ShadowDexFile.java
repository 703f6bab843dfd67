/*
 * Stand-in for the part of the Android host that Robolectric does not implement: the class list of
 * dalvik.system.DexFile, through which Sugar ORM finds its entity classes. The app's dex holds its
 * own classes, so this lists the classes in the class path's folders.
 */
package com.zalvaza.stubs;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> classes = new ArrayList<>();
        // Lists the classes of every class path folder and skips jars, whatever file it is called
        // on. A real DexFile enumerates only its own classes.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path folder = Path.of(entry);
            if (Files.isDirectory(folder)) {
                try (Stream<Path> files = Files.walk(folder)) {
                    classes.addAll(files.map(f -> folder.relativize(f).toString())
                            .filter(name -> name.endsWith(".class"))
                            .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                            .collect(Collectors.toList()));
                }
            }
        }
        return Collections.enumeration(classes);
    }
}
