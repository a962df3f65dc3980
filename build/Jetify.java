import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

/**
 * What the Android build's Jetifier does for a library still built on the support library: points
 * its classes (args: a folder of classes and the package folder to treat) at the androidx classes
 * that the app uses. ARouter, for one, hands route extras only to fragments of the type it names.
 */
public class Jetify {
    private static final Map<String, String> PREFIXES = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/annotation/", "androidx/annotation/");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    if (name.equals(e.getKey()) || (e.getKey().endsWith("/") && name.startsWith(e.getKey()))) {
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        try (Stream<Path> files = Files.walk(Path.of(args[0], args[1]))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(f));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(f, writer.toByteArray());
            }
        }
    }
}
