import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * What the Android build's Jetifier does, with its own type map (jetifier-core's default.generated.config,
 * on the class path): points code written for the support library (android.support, android.arch) at the
 * androidx and material classes that the app is built on.
 *   classes DIR    the library classes under DIR (the support library's own classes, those the map names, and
 *                  androidx's aside), the Jetifier's work on a library built on the support library;
 *   sources DIR... the class names in the .java, .kt and .xml files under each DIR (staged sources, layouts).
 */
public class Jetify {
    private static final List<String> OLD = List.of("android/support/", "android/arch/", "android/databinding/",
            "com/android/databinding/library/baseAdapters/");
    private static final List<String> NEW = List.of("androidx/", "com/google/android/material/");
    private static final Pattern NAME = Pattern.compile(
            "(?<![\\w.$])(?:android\\.(?:support|arch|databinding)|com\\.android\\.databinding\\.library\\.baseAdapters)\\.[\\w.$]*[\\w$]");
    private static final Map<String, String> TYPES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        readTypes();
        if (args[0].equals("classes")) {
            classes(Path.of(args[1]));
        } else {
            for (int i = 1; i < args.length; i++) sources(Path.of(args[i]));
        }
    }

    /** The Jetifier's map of top-level types, old internal name to new one. */
    private static void readTypes() throws IOException {
        String config;
        try (InputStream in = ClassLoader.getSystemResourceAsStream("default.generated.config")) {
            if (in == null) throw new IOException("jetifier-core's default.generated.config is not on the class path");
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int start = config.indexOf('{', config.indexOf("\"types\"", config.indexOf("\"map\"")));
        Matcher pair = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(config.substring(start, config.indexOf('}', start)));
        while (pair.find()) TYPES.put(pair.group(1), pair.group(2));
    }

    /** An internal name (nested classes too) as the Jetifier maps it; null when it has no mapping. */
    private static String jetified(String name) {
        int nested = name.indexOf('$');
        String outer = nested < 0 ? name : name.substring(0, nested);
        String mapped = TYPES.get(outer);
        return mapped == null ? null : mapped + name.substring(outer.length());
    }

    private static void classes(Path dir) throws IOException {
        boolean[] changed = new boolean[1];
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String mapped = jetified(name);
                if (mapped == null) return name;
                changed[0] = true;
                return mapped;
            }
        };
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String rel = dir.relativize(f).toString().replace('\\', '/');
                if (NEW.stream().anyMatch(rel::startsWith) || jetified(rel.substring(0, rel.length() - 6)) != null) continue;
                byte[] bytes = Files.readAllBytes(f);
                String text = new String(bytes, StandardCharsets.ISO_8859_1);
                if (OLD.stream().noneMatch(text::contains)) continue;
                changed[0] = false;
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                if (changed[0]) Files.write(f, writer.toByteArray());
            }
        }
    }

    private static void sources(Path dir) throws IOException {
        TreeSet<String> unmapped = new TreeSet<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().matches(".*\\.(java|kt|xml)$"))::iterator) {
                String text = Files.readString(f);
                Matcher m = NAME.matcher(text);
                StringBuilder out = new StringBuilder();
                boolean changed = false;
                while (m.find()) {
                    String name = m.group();
                    String mapped = mapName(name);
                    if (mapped == null) unmapped.add(name);
                    else changed = true;
                    m.appendReplacement(out, Matcher.quoteReplacement(mapped == null ? name : mapped));
                }
                if (!changed) continue;
                m.appendTail(out);
                Files.writeString(f, out.toString());
            }
        }
        if (!unmapped.isEmpty()) System.err.println("Jetify: no mapping for " + unmapped);
    }

    /** A dotted name in source or XML: its longest leading part that names a mapped type is replaced. */
    private static String mapName(String name) {
        for (int end = name.length(); end > 0; end = Math.max(name.lastIndexOf('.', end - 1), name.lastIndexOf('$', end - 1))) {
            String mapped = TYPES.get(name.substring(0, end).replace('.', '/'));
            if (mapped != null) return mapped.replace('/', '.') + name.substring(end);
        }
        return null;
    }
}
