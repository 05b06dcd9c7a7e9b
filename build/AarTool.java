/*
 * JDK-only build step for the Maven build (run as a single-file program).
 *   unpack <aars dir> <classes dir> <res dir>: puts each AAR's classes (classes.jar and libs/*.jar)
 *     into the classes dir and its res/, AndroidManifest.xml and R.txt into <res dir>/<aar name>,
 *     rewriting the resources that Debian's aapt (API 29) refuses.
 *   aapt <manifest> <app res> <res dir> <R out dir> <resources.ap_> <assets>: runs aapt over the
 *     app's resources and assets and those of every library, making R for the app and each library
 *     package.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    /**
     * args[0] picks the mode. Any word other than "unpack" runs the aapt step, which reads six
     * more arguments, args[1] to args[6].
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else aapt(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), Path.of(args[5]), Path.of(args[6]));
    }

    /**
     * AARs are handled in name order. Every class file lands in one shared directory and copy
     * overwrites, so when two AARs hold the same class, the later name wins. Each AAR's resources
     * go to a directory named after the file without .aar, so core-1.2.aar goes to
     * resOut/core-1.2.
     */
    static void unpack(Path aars, Path classes, Path resOut) throws IOException {
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zip.getInputStream(e), classes);
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        copy(zip.getInputStream(e), dir.resolve(n));
                    } else if (n.startsWith("res/")) {
                        // Skips resources under a qualifier with API level 30 or higher.
                        // res/values-v31/values.xml gives 31 and is dropped, while
                        // res/drawable-v24/x.xml gives 24 and is kept.
                        Matcher m = Pattern.compile("-v(\\d+)(/|-)").matcher(n);
                        if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML resources go through rewrite, decoded and re-encoded as UTF-8;
                        // other files keep their bytes unchanged.
                        if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        copy(new ByteArrayInputStream(data), dir.resolve(n));
                    }
                }
            }
        }
    }

    static String rewrite(String path, String xml) {
        boolean values = path.startsWith("res/values");
        if (values) {
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        } else {
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        return xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                // Leaves out the jar manifest and any .SF, .RSA or .DSA signature file directly
                // under META-INF.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                // A ZipInputStream ends at the end of the current entry, so copy takes just this
                // entry's bytes.
                copy(jar, classes.resolve(n));
            }
        }
    }

    /**
     * Creates any missing parent directories, then overwrites a file that already exists.
     */
    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Builds one aapt package command. The app's res comes first, then each library's res in name
     * order, and --auto-add-overlay lets the libraries add resources the app lacks. -m makes
     * package directories under the -J output.
     */
    static void aapt(Path manifest, Path appRes, Path resDir, Path rOut, Path apOut, Path assets) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", appRes.toString()));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Set<String> packages = new TreeSet<>();
        List<Path> libs;
        try (Stream<Path> s = Files.list(resDir)) { libs = s.sorted().collect(Collectors.toList()); }
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
            Path rtxt = lib.resolve("R.txt");
            // Only a library with a non-empty R.txt gets its own R. Its package comes from the
            // manifest's package attribute, and that manifest must exist or readString throws.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Files.createDirectories(rOut);
        Files.createDirectories(apOut.getParent());
        // The TreeSet drops duplicate packages and sorts them, and they are joined with ":", so
        // a.b and c.d give "a.b:c.d".
        cmd.addAll(List.of("-J", rOut.toString(), "--extra-packages", String.join(":", packages), "-F", apOut.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes straight to this process's console, and any non-zero exit code stops
        // the build with an exception.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
