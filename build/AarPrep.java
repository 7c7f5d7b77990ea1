// Build step run by exec-maven-plugin as a single-file program (JDK only):
//  1. copies the source files named in build/sources.txt into target/src-main (the files brought into the build);
//  2. unpacks each AAR's classes into target/classes (main) or target/test-classes (test) and its res/ under target/aar;
//  3. runs Debian's aapt for R.java and the resource apk, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Entry names already written by unpackJar in this run, across every jar of both scopes. The
     * first jar to supply a name keeps it: main is read before test and the AARs in sorted order,
     * so a class already placed in classes is not also written to test-classes.
     */
    static final Set<String> seen = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // Arguments in order: the project directory, the build output directory, and the framework
        // resources that aapt gets through -I.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        copySources(base, target);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aar-files").resolve(scope);
            // A scope with no aar-files directory is skipped, and so are its classes directory and
            // its resources.
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            List<Path> aars = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { ds.forEach(aars::add); }
            // Sorting by file name fixes which jar wins a duplicate class name and the order of
            // the AAR -S directories.
            Collections.sort(aars);
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path resOut = target.resolve("aar").resolve(scope).resolve(name).resolve("res");
                // The .unpacked marker stops jars and res/ from being extracted again. The entries
                // are still scanned, so resDirs and packages are rebuilt on every run.
                Path done = resOut.getParent().resolve(".unpacked");
                boolean unpacked = Files.exists(done);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    boolean hasRes = false;
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.startsWith("res/")) {
                            hasRes = true;
                            // substring(4) removes the "res/" prefix, so "res/values/values.xml"
                            // lands at resOut/values/values.xml.
                            if (!unpacked) writeRes(zip.getInputStream(e), resOut.resolve(n.substring(4)), n);
                        } else if (!unpacked && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                            unpackJar(zip.getInputStream(e), classes);
                        } else if (n.equals("AndroidManifest.xml")) {
                            // The package is only listed when R.txt exists and its size is not 0.
                            // ZipEntry.getSize returns -1 when the size is unknown, which counts
                            // as non-empty.
                            ZipEntry rtxt = zip.getEntry("R.txt");
                            if (rtxt != null && rtxt.getSize() != 0) {
                                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                            }
                        }
                    }
                    if (hasRes) resDirs.add(resOut.toString());
                    // The marker is written only after the whole archive has been read, so an
                    // archive that failed partway is extracted again on the next run.
                    Files.createDirectories(done.getParent());
                    Files.writeString(done, "");
                }
            }
        }
        Path rOut = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(rOut);
        // -m creates package folders under -J, --auto-add-overlay lets the AAR directories add
        // resources the app's res lacks, and -0 tgz stores .tgz assets uncompressed. The app's
        // src/main/res comes first so its resources win over the AARs'.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString(), "-0", "tgz",
                "-S", base.resolve("src/main/res").toString()));
        // assets() may build the guest rootfs here, before aapt runs.
        cmd.addAll(List.of("-A", assets(base, target).toString()));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        // Each package collected from an AAR manifest gets its own R class from aapt, joined with
        // ':'.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd));
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        pkg.find();
        // Robolectric reads this file from the test classpath at
        // com/android/tools/test_config.properties.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg.group(1) + "\n");
    }

    /** Copies the files that build/sources.txt names (paths under src/main/java) into target/src-main. */
    static void copySources(Path base, Path target) throws IOException {
        Path out = target.resolve("src-main");
        if (Files.isDirectory(out)) {
            try (var walk = Files.walk(out)) {
                // Reverse order visits children before their parent, so each directory is empty by
                // the time it is deleted. Failed deletions are ignored.
                walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        Files.createDirectories(out);
        // Each line is a path relative to src/main/java. Blank lines and lines starting with # are
        // skipped.
        for (String line : Files.readAllLines(base.resolve("build/sources.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Path dst = out.resolve(line);
            Files.createDirectories(dst.getParent());
            Files.copy(base.resolve("src/main/java").resolve(line), dst, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Gathers the tracked assets and the built guest (rootfs.tgz, rootfs.version) into target/generated-assets for aapt. */
    static Path assets(Path base, Path target) throws Exception {
        Path out = target.resolve("generated-assets"), root = target.resolve("rootfs"), tracked = base.resolve("src/main/assets");
        if (Files.isDirectory(tracked)) {
            try (var walk = Files.walk(tracked)) {
                // The cast turns the stream into an Iterable, so the loop body may throw the
                // checked IOException.
                for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    Files.createDirectories(out.resolve(tracked.relativize(f).toString()).getParent());
                    Files.copy(f, out.resolve(tracked.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // An existing rootfs.tgz skips the guest build. The tracked assets above are still copied
        // on every run.
        if (Files.exists(out.resolve("rootfs.tgz"))) return out;
        // The guest: Debian's busybox-static with a symlink per applet, and the folders the install fills.
        for (String d : new String[] {"bin", "etc", "tmp", "root", "dev", "proc", "sys"}) Files.createDirectories(root.resolve(d));
        // COPY_ATTRIBUTES keeps busybox's executable mode.
        Files.copy(Paths.get("/bin/busybox"), root.resolve("bin/busybox"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        // Each line of --list-full is an applet path such as bin/sh, which resolves under root.
        // Each link points at the absolute /bin/busybox, which resolves inside the unpacked guest.
        for (String applet : run("/bin/busybox", "--list-full").split("\n")) {
            Path link = root.resolve(applet);
            Files.createDirectories(link.getParent());
            // NOFOLLOW_LINKS treats an existing link as present even when its target is missing on
            // the host, so links are not created twice.
            if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(link, Paths.get("/bin/busybox"));
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("rootfs.version"), run("/bin/busybox", "--help").lines().findFirst().get() + "\n");
        // --owner=0 and --group=0 make every archived file root-owned, whatever the building user
        // is.
        run("tar", "-czf", out.resolve("rootfs.tgz").toString(), "--owner=0", "--group=0", "-C", root.toString(), ".");
        return out;
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot stall the child. Stderr is
        // merged into the same output.
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + " failed: " + output);
        return output;
    }

    static void writeRes(InputStream in, Path dst, String name) throws IOException {
        Files.createDirectories(dst.getParent());
        byte[] data = in.readAllBytes();
        // Only XML files directly inside a values folder match, for example
        // res/values-v21/values.xml but not res/values/sub/a.xml. Every other file is copied byte
        // for byte.
        if (name.matches("res/values[^/]*/[^/]+\\.xml")) {
            String s = new String(data, "UTF-8");
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes empty declarations of android:lStar, so aapt needs no such attribute in the
            // framework resources.
            s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            data = s.getBytes("UTF-8");
        }
        Files.write(dst, data);
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Manifests, multi-release folders, module-info and signature files are left out of
            // the merged classes directory.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
                    || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path dst = classes.resolve(n);
            // Files.copy without REPLACE_EXISTING would throw on an existing file, so duplicates
            // are skipped first.
            if (!seen.add(n) || Files.exists(dst)) continue;
            Files.createDirectories(dst.getParent());
            // ZipInputStream ends each read at the current entry's end, so only that entry is
            // copied.
            Files.copy(zin, dst);
        }
    }
}
