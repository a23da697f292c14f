// Build helper for the Maven build (run as `java tools/AndroidRes.java <mode> ...`).
//   explode AARS_TXT CLASSES_DIR RES_DIR
//       unpacks every AAR named in AARS_TXT (a classpath list): classes.jar and libs/*.jar into CLASSES_DIR,
//       res/ into RES_DIR/<group tail>.<artifact>-<version>/res (rewritten where aapt v1 rejects aapt2 syntax),
//       and writes RES_DIR/packages.txt: the AAR packages whose R classes the library bytecode uses.
//   aapt MANIFEST APP_RES AAR_RES_DIR R_DIR R_LIBS_DIR AP_OUT TEST_CONFIG
//       runs Debian's aapt against framework-res.apk: the app R to R_DIR, library R classes to R_LIBS_DIR,
//       the resource apk to AP_OUT, and Robolectric's test_config.properties naming them.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares Android resources and R classes so library code can be compiled and tested with
 * Robolectric, in two separate runs chosen by the first argument. The explode run extracts classes
 * and resources from each AAR and scans class bytes for R references to decide which library
 * packages need R classes; it records them in packages.txt. The aapt run reads that packages.txt,
 * so it must come after an explode run into the same AAR_RES_DIR. It passes every extracted res
 * directory to one aapt call, then sorts the generated R sources into app and library trees.
 */
public class AndroidRes {
    /**
     * Matches resource directories qualified for API 30 to 99, e.g. "values-v31" but not
     * "values-v21" or "layout-v100".
     */
    static final Pattern NEW_API_DIR = Pattern.compile(".*-v(3\\d|[4-9]\\d)$");
    /**
     * Captures the slash path before "/R$", e.g. "com/example/lib/R$string" gives
     * "com/example/lib".
     */
    static final Pattern R_REF = Pattern.compile("([A-Za-z0-9_/]+)/R\\$");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // With no arguments args[0] throws ArrayIndexOutOfBoundsException.
        if (args[0].equals("explode")) explode(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        else if (args[0].equals("aapt")) aapt(args);
        else throw new IllegalArgumentException(args[0]);
    }

    static void explode(Path aarsTxt, Path classesDir, Path resDir) throws IOException {
        // Only resDir is wiped; classesDir keeps files from earlier runs, and same-named entries
        // are overwritten.
        clean(resDir);
        Files.createDirectories(classesDir);
        Set<String> referenced = new TreeSet<>();
        Map<String, String> packages = new TreeMap<>();
        String list = Files.readString(aarsTxt).trim();
        // An empty list unpacks nothing, and packages.txt is written empty.
        for (String entry : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aar = Paths.get(entry);
            // Expects the Maven repository layout group/artifact/version/file.aar, so
            // .../androidx/core/core/1.0.0/core-1.0.0.aar yields the name "core.core-1.0.0" (only
            // the last group directory is kept).
            Path versionDir = aar.getParent(), artifactDir = versionDir.getParent();
            String group = artifactDir.getParent().getFileName().toString();
            String name = group + "." + artifactDir.getFileName() + "-" + versionDir.getFileName();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classesDir, referenced);
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        // If two AARs declare the same package, the later one's directory name
                        // wins.
                        if (m.find()) packages.put(m.group(1), name);
                    } else if (n.startsWith("res/")) {
                        String dir = n.split("/")[1];
                        // Resources in these directories are dropped entirely, not rewritten.
                        if (NEW_API_DIR.matcher(dir).matches()) continue;
                        Path out = resDir.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only values directories get the declaration rewrites; other XML gets the
                        // id-reference rewrite.
                        if (n.endsWith(".xml")) data = fixXml(new String(data, "UTF-8"), dir.startsWith("values")).getBytes("UTF-8");
                        Files.write(out, data);
                    }
                }
            }
        }
        // A package is kept only if some unpacked class references its R and its AAR actually
        // contributed a res directory.
        List<String> used = packages.keySet().stream()
                .filter(p -> referenced.contains(p.replace('.', '/')) && Files.isDirectory(resDir.resolve(packages.get(p)).resolve("res")))
                .collect(Collectors.toList());
        Files.write(resDir.resolve("packages.txt"), used);
    }

    static void unpackJar(InputStream in, Path classesDir, Set<String> referenced) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Kotlin finds top-level functions through the .kotlin_module files, so those stay.
            if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
            // Reads just the current entry's bytes.
            byte[] data = jar.readAllBytes();
            if (e.getName().endsWith(".class")) {
                // ISO-8859-1 maps every byte to one char, so binary class data can be scanned
                // without decoding failures.
                Matcher m = R_REF.matcher(new String(data, "ISO-8859-1"));
                while (m.find()) referenced.add(m.group(1));
            }
            Path out = classesDir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, data);
        }
    }

    /** Rewrites the aapt2-only syntax that aapt v1 rejects. */
    static String fixXml(String xml, boolean values) {
        // Turns references like "@id/title" into "@+id/title", so aapt creates ids it would
        // otherwise treat as undefined.
        if (!values) return xml.replace("\"@id/", "\"@+id/");
        // e.g. <id name="foo"/> becomes <item type="id" name="foo"/>.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // This and the next replacement cover both attribute orders, removing the format from
        // android: attrs.
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction item.
        return xml.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    }

    static void aapt(String[] a) throws Exception {
        Path manifest = Paths.get(a[1]).toAbsolutePath(), appRes = Paths.get(a[2]), aarRes = Paths.get(a[3]);
        Path rDir = Paths.get(a[4]), rLibs = Paths.get(a[5]), apOut = Paths.get(a[6]).toAbsolutePath();
        Path testConfig = Paths.get(a[7]);
        // Generated sources first land here, beside R_DIR, before being split.
        Path gen = rDir.getParent().resolve("aapt-gen");
        clean(gen); clean(rDir); clean(rLibs);
        Files.createDirectories(apOut.getParent());
        // -m makes package directories under the -J output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apOut.toString(), "-S", appRes.toString()));
        try (Stream<Path> dirs = Files.list(aarRes)) {
            // Sorting fixes the order of the -S directories across runs, since overlay order
            // decides which duplicate resource wins.
            for (Path d : dirs.sorted().collect(Collectors.toList()))
                if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        }
        // Throws if explode has not written packages.txt into this directory.
        List<String> extra = Files.readAllLines(aarRes.resolve("packages.txt"));
        // aapt writes an R class for each of these packages as well as the app's.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Path assets = manifest.getParent().resolve("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt output goes straight to this process's console; any nonzero exit aborts before
        // files are moved.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        String appPackage = readPackage(manifest);
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = gen.relativize(f);
                // Only the R in the app package's directory goes to rDir; every library R goes to
                // rLibs with its path kept.
                boolean app = rel.getParent().toString().equals(appPackage.replace('.', File.separatorChar));
                Path out = (app ? rDir : rLibs).resolve(rel);
                Files.createDirectories(out.getParent());
                Files.move(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(testConfig.getParent());
        // The apk and manifest paths are absolute because they were resolved above.
        Files.writeString(testConfig, "android_resource_apk=" + apOut + "\nandroid_merged_manifest=" + manifest
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        // Uses the first package attribute found anywhere in the manifest text.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void clean(Path dir) throws IOException {
        // Reverse order deletes children before their directories, so every delete acts on an
        // empty directory.
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        // The directory exists and is empty after each call.
        Files.createDirectories(dir);
    }
}
