// Build step run by maven-antrun-plugin in generate-sources (see pom.xml and README.md).
//
//   java build/AarStep.java BASEDIR          full step: unpack AARs, aapt, R classes compiled
//   java build/AarStep.java BASEDIR OUTDIR   R only: aapt into OUTDIR/r (sources, not compiled),
//                                            reading the AARs unpacked by an earlier full step
//
// For each AAR listed in target/aars.txt: unpack it under target/aar/, unpack its classes.jar and
// libs/*.jar into target/classes, collect its res/ dir and manifest package. vlayout (built on the
// old support library) is jetified first. Then one aapt run over the app's res and every AAR's res
// writes target/resources.ap_ and com.cm.hellofresh.R (+ com.cm.library_base.R); each AAR package
// gets an R whose nested classes extend the app R's.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Full mode and R-only mode pass state through two files in target/aar: unpackAll writes
 * packages.txt and res-dirs.txt, and runAapt reads them back. R-only mode therefore fails unless a
 * full run has already written them.
 */
public class AarStep {
    /**
     * runAapt looks for the generated app R under this package's path, and every other AAR
     * package's R extends that class's nested classes.
     */
    static final String APP = "com.cm.hellofresh";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // The first argument is required; calling with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        // A second argument selects R-only mode: nothing is unpacked or compiled, and both the R
        // sources and resources.ap_ go under OUTDIR.
        if (args.length > 1) {
            Path out = Paths.get(args[1]).toAbsolutePath();
            runAapt(base, aarDir, out.resolve("r"), out.resolve("resources.ap_"));
            return;
        }
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        // aars.txt holds AAR paths joined by File.pathSeparator; trimming drops a trailing newline
        // so the comparison with the stamp stays stable.
        String list = new String(Files.readAllBytes(target.resolve("aars.txt")), StandardCharsets.UTF_8).trim();
        // The stamp stores the last unpacked list, so unpacking reruns only when the list changes
        // or target/classes has no stamp.
        Path stamp = classes.resolve(".aars-unpacked");
        if (!Files.exists(stamp) || !list.equals(new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8))) {
            unpackAll(list, aarDir, classes);
            // The stamp is written only after unpackAll returns, so a failed unpack is retried on
            // the next run.
            Files.write(stamp, list.getBytes(StandardCharsets.UTF_8));
        }
        Path rDir = target.resolve("generated-sources/r");
        // aapt runs on every full run even when unpacking was skipped, and it must finish first
        // because compile reads the R sources it writes.
        runAapt(base, aarDir, rDir, target.resolve("resources.ap_"));
        compile(rDir, classes);
    }

    static void unpackAll(String list, Path aarDir, Path classes) throws Exception {
        deleteTree(aarDir);
        Files.createDirectories(aarDir);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        // Empty entries, from an empty list or doubled separators, are skipped.
        for (String entry : list.split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path aar = Paths.get(entry);
            // For example, /repo/foo-1.0.aar gives the name foo-1.0, which becomes its unpack
            // directory.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The jetified copy, aarDir/name-jetified.aar, is unpacked in place of the original
            // AAR.
            if (name.startsWith("vlayout-")) aar = jetify(aar, aarDir.resolve(name + "-jetified.aar"));
            Path dir = aarDir.resolve(name);
            unzip(Files.newInputStream(aar), dir, false);
            // Every AAR's jars merge into the one classes directory; a later jar's entry
            // overwrites an earlier entry with the same name.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(Files.newInputStream(dir.resolve("classes.jar")), classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                        unzip(Files.newInputStream(jar), classes, true);
                    }
                }
            }
            // Files.readAllBytes throws if an AAR has no AndroidManifest.xml. Only the first
            // package="..." attribute is taken, and a repeated package is added once so it gets a
            // single R.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // The files are rewritten in place under aarDir before the directory is recorded
                // for aapt.
                rewriteRes(res);
                resDirs.add(res.toString());
            }
        }
        // One entry per line; runAapt reads both files back with readAllLines.
        Files.write(aarDir.resolve("packages.txt"), packages);
        Files.write(aarDir.resolve("res-dirs.txt"), resDirs);
    }

    static Path jetify(Path in, Path out) {
        // Runs the Jetifier processor with its default configuration over the single in-to-out
        // file mapping.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, false);
        return out;
    }

    // aapt v1 rejects three aapt2-only forms found in these AARs
    static void rewriteRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // This is the name of the file's immediate parent, e.g. values-v21 for
                // res/values-v21/attrs.xml, so qualified directories still match startsWith.
                String dir = f.getParent().getFileName().toString();
                String text = read(f), fixed = text;
                if (dir.startsWith("values")) {
                    // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
                    fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Strips format="..." from each <attr> tag naming an android: attribute, e.g.
                    // <attr name="android:textColor" format="color"/> becomes <attr
                    // name="android:textColor"/>. quoteReplacement keeps any $ or \ in the tag
                    // literal.
                    Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(fixed);
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    fixed = m.appendTail(sb).toString();
                } else if (dir.startsWith("layout")) {
                    // @id/x references in layouts become @+id/x, which declares the id where it is
                    // used.
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Only changed files are written, so a second pass over the same tree writes
                // nothing.
                if (!fixed.equals(text)) Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void runAapt(Path base, Path aarDir, Path rDir, Path apk) throws Exception {
        // rDir is wiped first so R sources from an earlier run cannot survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m creates package directories under -J, --extra-packages writes a second R for
        // com.cm.library_base, and --auto-add-overlay lets later -S directories add resources
        // absent from earlier ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", rDir.toString(), "-F", apk.toString(),
                "--extra-packages", "com.cm.library_base"));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(Arrays.asList("-A", assets.toString()));
        Path own = base.resolve("src/main/res");
        if (Files.isDirectory(own)) cmd.addAll(Arrays.asList("-S", own.toString()));
        // The app's res comes first, then the AARs in aars.txt order; in aapt the leftmost -S
        // directory wins when two define the same resource.
        for (String res : Files.readAllLines(aarDir.resolve("res-dirs.txt"))) cmd.addAll(Arrays.asList("-S", res));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO puts aapt's output in the build log, and a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // the app R's nested classes become non-final; each AAR package's R extends them
        Path appR = rDir.resolve(APP.replace('.', '/') + "/R.java");
        // For example, "public static final class id {" becomes "public static class id {", so the
        // AAR R classes can extend it. Only this exact spacing matches.
        String r = read(appR).replaceAll("public static final class (\\w+) \\{", "public static class $1 {");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        // Collects the nested class names (such as attr, id, layout) from the rewritten text.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        List<String> nested = new ArrayList<>();
        while (m.find()) nested.add(m.group(1));
        for (String pkg : Files.readAllLines(aarDir.resolve("packages.txt"))) {
            // aapt has already written R for the app package and for library_base.
            if (pkg.equals(APP) || pkg.equals("com.cm.library_base")) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            // For package a.b this writes "public static final class id extends
            // com.cm.hellofresh.R.id {}", so a.b.R.id.foo resolves to the inherited field on the
            // app R.
            for (String n : nested) sb.append("    public static final class ").append(n)
                    .append(" extends " + APP + ".R.").append(n).append(" {}\n");
            Path f = rDir.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void compile(Path rDir, Path classes) throws IOException {
        // Emits Java 8 class files into the same classes directory as the unpacked AAR classes.
        List<String> args = new ArrayList<>(Arrays.asList("--release", "8", "-nowarn", "-d", classes.toString()));
        try (Stream<Path> s = Files.walk(rDir)) {
            s.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Null streams make javac use the standard streams; a nonzero result stops the build.
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
    }

    static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // In jar mode, META-INF entries and module-info.class are skipped so merged jars
                // do not place them in classes.
                if (classesOnly && (n.startsWith("META-INF/") || n.endsWith("module-info.class"))) continue;
                Path f = dir.resolve(n).normalize();
                // Entry names are normalized, and any that would land outside dir, e.g. ../x, are
                // skipped.
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    // Parent directories are created for file entries because a zip need not
                    // contain directory entries.
                    Files.createDirectories(f.getParent());
                    Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
