/*
 * Prepares Android library archives and app resources for an aapt1 build run from the command
 * line. The unpack step extracts each archive into its own directory, merges its jars into one
 * class directory and rewrites the library resource XML in place through sanitizeRes. The aapt
 * step reads those directories (res, assets, R.txt, AndroidManifest.xml), so unpacking has to run
 * first. It then copies and sanitizes the app's res, makes one aapt package call with library
 * resources as overlays, builds library R classes by matching each library's symbol names to ids
 * in the merged symbol file, and appends navigation ids to the app's R.java. External commands go
 * through run, which fails the build on a non-zero exit code.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Small build helper run by exec-maven-plugin as a single-file Java program (java AndroidBuild.java ...).
 *
 *   unpack-aars AAR_DIR OUT_DIR CLASSES_DIR
 *       every *.aar in AAR_DIR -> OUT_DIR/<name>/ (res/, R.txt, AndroidManifest.xml, assets/ ...),
 *       its classes.jar and libs/*.jar -> CLASSES_DIR (merged).
 *   aapt key=value...
 *       compiles app res + res/ of every unpacked AAR (as overlays) with aapt1, writes the resource
 *       APK, R.java for the app package and an R class per library package (symbols from the
 *       library's R.txt, ids from the merged R.txt).
 */
public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException; an unknown command
        // name is rejected with the name as the message.
        switch (args[0]) {
            case "unpack-aars" -> unpackAars(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "aapt" -> aapt(parse(args));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Turns the arguments after the command into key/value pairs split at the first '=', so a
     * value may itself contain '='. A repeated key keeps its last value, and an argument without
     * '=' makes substring(0, -1) throw.
     */
    static Map<String, String> parse(String[] args) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            m.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        return m;
    }

    // ---------------------------------------------------------------- unpack-aars

    static void unpackAars(Path aarDir, Path outDir, Path classesDir) throws IOException {
        // Both output directories are created before the input check, so they exist even when
        // AAR_DIR is missing and nothing is unpacked.
        Files.createDirectories(classesDir);
        Files.createDirectories(outDir);
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the extraction order; because files are copied with REPLACE_EXISTING,
            // a class present in several archives ends up as the copy from the last archive in
            // name order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dest = outDir.resolve(name);
            // Clears what an earlier run left in this archive's directory, so files dropped from a
            // newer archive do not linger.
            deleteTree(dest);
            Files.createDirectories(dest);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Native libraries, lint.jar and prefab content are never written out.
                    if (e.isDirectory() || n.startsWith("jni/") || n.equals("lint.jar") || n.startsWith("prefab/")) continue;
                    // An entry whose normalized path leaves dest, such as "../x", stops the whole
                    // unpack with an IOException.
                    Path target = safeResolve(dest, n);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // The jar is kept under dest and also flattened into classesDir; a jar outside
                    // libs/ other than classes.jar is only kept.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(target, classesDir);
                    }
                }
            }
        }
        // Rebuilds each res path with the same name derivation as the loop, including archives
        // without a res folder, which sanitizeRes skips.
        sanitizeRes(aars.stream().map(a -> outDir.resolve(a.getFileName().toString().replaceFirst("\\.aar$", "")).resolve("res")).toList());
        System.out.println("[android-build] unpacked " + aars.size() + " AARs into " + outDir);
    }

    /**
     * Rewrites aapt2-only syntax in library resources so that aapt1 accepts them:
     *  - {@code <id name="x"/>}                     -> {@code <item type="id" name="x"/>}
     *  - {@code <macro name="m">v</macro>}          -> removed, every {@code @macro/m} replaced by v
     *  - {@code <attr name="android:x" format=".."/>} in a declare-styleable -> format dropped
     *  - {@code <dimen name="x">30%</dimen>}      -> {@code <item type="dimen" format="fraction" ...>}
     *  - {@code "@id/x"} in layout/menu/xml files -> {@code "@+id/x"} (aapt1 needs ids declared before use)
     */
    static void sanitizeRes(List<Path> resDirs) throws IOException {
        // Each pattern handles one rewrite; all XML files are collected first so that macros
        // defined in any file can be expanded in every file afterwards.
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern macro = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        Pattern fractionDimen = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
        Pattern androidAttr = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>");
        Map<String, String> macros = new HashMap<>();
        List<Path> xmlFiles = new ArrayList<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                xmlFiles.addAll(s.filter(f -> f.toString().endsWith(".xml")).toList());
            }
        }
        for (Path f : xmlFiles) {
            // Outside values* folders only references change, for example
            // android:layout_below="@id/title" becomes "@+id/title"; "@navigation/" references are
            // retyped as "@xml/". A file is rewritten only when its text changed.
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                String x = Files.readString(f);
                String y = x.replace("\"@id/", "\"@+id/").replace("@navigation/", "@xml/");
                if (!y.equals(x)) Files.writeString(f, y);
                continue;
            }
            String x = Files.readString(f), y = x;
            y = idTag.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>").replace("@navigation/", "@xml/");
            // For example <dimen name="w">30%</dimen> becomes <item name="w" type="dimen"
            // format="fraction">30%</item>; a "%p" suffix and a negative or decimal value match as
            // well.
            y = fractionDimen.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // Macro bodies are recorded before the definitions are removed. The map is shared by
            // all directories, so a name defined twice keeps the last body read.
            Matcher m = macro.matcher(y);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // The leading \s* in the pattern also drops the whitespace before each definition, so
            // no blank line is left in its place.
            y = macro.matcher(y).replaceAll("");
            // The format attribute is removed from any <attr> tag whose name starts with
            // "android:"; quoteReplacement keeps '$' and '\' in the tag literal.
            y = androidAttr.matcher(y).replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            if (!y.equals(x)) Files.writeString(f, y);
        }
        if (macros.isEmpty()) return;
        // macros may refer to macros
        for (int i = 0; i < 5; i++) {
            for (var e : macros.entrySet()) e.setValue(expandMacros(e.getValue(), macros));
        }
        // Runs over both values and non-values files, and touches only files that still contain a
        // macro reference.
        for (Path f : xmlFiles) {
            String x = Files.readString(f);
            if (!x.contains("@macro/")) continue;
            Files.writeString(f, expandMacros(x, macros));
        }
    }

    /**
     * Names are matched as letters, digits, '_' and '.'; an unknown name is left as written
     * because getOrDefault falls back to the whole match.
     */
    static String expandMacros(String s, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        return m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
    }

    /**
     * Copies every entry of the jar into dest; existing files are replaced, so the last jar
     * extracted wins for a duplicate path.
     */
    static void extractJar(Path jar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path target = safeResolve(dest, n);
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Normalizing before the prefix test catches ".." segments: for dest d, the entry "a/../../x"
     * normalizes to a sibling of d and is refused.
     */
    static Path safeResolve(Path dir, String entry) throws IOException {
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir)) throw new IOException("bad zip entry " + entry);
        return p;
    }

    /**
     * Reverse path order lists children before their parents, so for a, a/b and a/b/c it deletes
     * a/b/c, then a/b, then a.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    // ---------------------------------------------------------------- aapt

    static void aapt(Map<String, String> o) throws Exception {
        // Without an "aapt" key the executable is looked up as "aapt" on the PATH.
        String aaptExe = o.getOrDefault("aapt", "aapt");
        // The keys manifest, res, assets, aars, out, gen and framework are required; a missing one
        // gives a null to Path.of, which throws.
        Path manifest = Path.of(o.get("manifest"));
        Path res = Path.of(o.get("res"));
        Path assets = Path.of(o.get("assets"));
        Path aarsDir = Path.of(o.get("aars"));
        Path out = Path.of(o.get("out"));               // build dir for generated things
        Path genDir = Path.of(o.get("gen"));            // generated R.java root
        Path frameworkRes = Path.of(o.get("framework"));
        Path frameworkExt = o.containsKey("frameworkExt") ? Path.of(o.get("frameworkExt")) : null;
        String minSdk = o.getOrDefault("minSdk", "21");
        String targetSdk = o.getOrDefault("targetSdk", "35");

        Files.createDirectories(out);
        // The generated source root is emptied each run, so R classes of packages that are no
        // longer present do not stay behind.
        deleteTree(genDir);
        Files.createDirectories(genDir);

        // Libraries: unpacked AAR dirs (sorted for determinism)
        List<Path> libs;
        // Unlike unpackAars, this fails when the aars directory does not exist, because Files.list
        // throws.
        try (Stream<Path> s = Files.list(aarsDir)) {
            libs = s.filter(Files::isDirectory).sorted().toList();
        }

        // 1. Optional extra "android" attrs (public ids newer than the API 29 framework-res.apk)
        List<String> includes = new ArrayList<>();
        if (frameworkExt != null && Files.isDirectory(frameworkExt)) {
            Path extApk = out.resolve("framework-ext.apk");
            // Compiles the extension resources with their own manifest into an APK that is passed
            // to the main call with -I.
            run(List.of(aaptExe, "package", "-f", "-x",
                    "-M", frameworkExt.resolve("AndroidManifest.xml").toString(),
                    "-S", frameworkExt.resolve("res").toString(),
                    "-F", extApk.toString()));
            includes.add(extApk.toString());           // must come BEFORE framework-res.apk
        }
        includes.add(frameworkRes.toString());

        // 2. A sanitized copy of the app's res: aapt1 knows no res/navigation (-> res/xml) and wants ids
        //    declared before use (@id/x -> @+id/x)
        Path appRes = out.resolve("res-app");
        deleteTree(appRes);
        List<String> navNames = new ArrayList<>();
        // Each file's first relative path element must be a folder; a file directly in res leaves
        // subpath(1, 1) empty, which throws. A navigation folder keeps its qualifier, so
        // navigation-land becomes xml-land.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path rel = res.relativize(f);
                String dir = rel.getName(0).toString();
                if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                    dir = "xml" + dir.substring("navigation".length());
                    navNames.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
                }
                Path target = appRes.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()));
                Files.createDirectories(target.getParent());
                // There is no REPLACE_EXISTING: a navigation graph with the same name as a file in
                // the matching xml folder makes the copy throw.
                Files.copy(f, target);
            }
        }
        // Only the copy is rewritten; the app's own res files stay untouched.
        sanitizeRes(List.of(appRes));

        // 3. The main aapt call: app res first (highest priority), then every library res/ as overlay
        Path apk = out.resolve("resources.ap_");
        Path symbolsDir = out.resolve("symbols");
        deleteTree(symbolsDir);
        Files.createDirectories(symbolsDir);
        List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                "-M", manifest.toString(),
                "-J", genDir.toString(),
                "--output-text-symbols", symbolsDir.toString(),
                "-F", apk.toString()));
        // The include APKs are added in list order.
        for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
        if (o.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(o.get("extraPackages")); }
        cmd.add("-S"); cmd.add(appRes.toString());
        for (Path lib : libs) {
            Path r = lib.resolve("res");
            // Library res folders without any regular file are left out.
            if (Files.isDirectory(r) && hasFiles(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        }
        // Counts every "-S" and subtracts the app's own, so an app with three library overlays
        // gives 4 - 1 = 3; it is computed before any "-A" is added.
        int libResCount = (int) cmd.stream().filter("-S"::equals).count() - 1;
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path lib : libs) {
            Path a = lib.resolve("assets");
            if (Files.isDirectory(a) && hasFiles(a)) { cmd.add("-A"); cmd.add(a.toString()); }
        }
        Files.write(out.resolve("aapt-command.txt"), cmd);   // full command, one argument per line
        System.out.println("[android-build] (" + libResCount + " library res dirs as -S overlays; full command in "
                + out.resolve("aapt-command.txt") + ")");
        // Passing the app res path shortens the printed command to end after that folder's -S,
        // followed by " -S ... -A ...".
        run(cmd, appRes.toString());

        // 4. R classes for library packages: symbols of each library's R.txt, ids of the merged R.txt
        String appPackage = manifestPackage(manifest);
        Path mergedTxt = symbolsDir.resolve("R.txt");
        Map<String, String[]> merged = readRTxt(mergedTxt);
        Map<String, Map<String, String[]>> perPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            Path man = lib.resolve("AndroidManifest.xml");
            // A library needs a non-empty R.txt and a manifest to get an R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
            String pkg = manifestPackage(man);
            // A library sharing the app's package is skipped, because that package's R.java
            // already comes from aapt through -J.
            if (pkg == null || pkg.equals(appPackage)) continue;
            // Libraries declaring the same package fill one shared map, and so end up in a single
            // R class.
            Map<String, String[]> syms = perPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            // Only the library's own symbol names are kept, each with the id from the merged
            // R.txt; a name missing there is reported and left out.
            for (String key : readRTxt(rtxt).keySet()) {
                String[] v = merged.get(key);
                if (v == null) {
                    System.out.println("[android-build] WARNING: " + pkg + " symbol " + key + " not in merged resources");
                    continue;
                }
                syms.put(key, v);
            }
        }
        for (var e : perPackage.entrySet()) writeR(genDir, e.getKey(), e.getValue());

        // 5. R.navigation.* for graphs that were compiled as res/xml
        if (!navNames.isEmpty()) {
            // Requires aapt to have written the app's R.java into genDir at this package path.
            Path appR = genDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            // The TreeSet drops a name recorded from several qualified navigation folders and
            // sorts the entries. A graph missing from the merged symbols makes the [3] lookup
            // throw.
            for (String n : new TreeSet<>(navNames)) {
                nav.append("        public static final int ").append(n).append("=")
                   .append(merged.get("xml/" + n)[3]).append(";\n");
            }
            nav.append("    }\n}\n");
            String r = Files.readString(appR).stripTrailing();
            // Cuts off the final closing brace of class R and appends the navigation class, whose
            // text ends with that brace again.
            Files.writeString(appR, r.substring(0, r.lastIndexOf('}')) + nav);
        }
        System.out.println("[android-build] resource apk " + apk + "; R classes for " + appPackage
                + " + " + perPackage.size() + " library packages");
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** key "type/name" -> {javaType, type, name, value} */
    static Map<String, String[]> readRTxt(Path p) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            if (line.isBlank()) continue;
            // A limit of 4 keeps a styleable array such as "{ a, b }" whole in the last part; a
            // line with fewer than three fields makes parts[2] throw.
            String[] parts = line.split(" ", 4);   // int attr foo 0x7f010000 | int[] styleable X { ... }
            // The key is type/name, for example "attr/foo"; a repeated key keeps its last line.
            m.put(parts[1] + "/" + parts[2], parts);
        }
        return m;
    }

    static void writeR(Path genDir, String pkg, Map<String, String[]> syms) throws IOException {
        Map<String, List<String[]>> byType = new TreeMap<>();
        // Groups symbols by resource type; the TreeMap orders the nested classes by type name, and
        // entries stay in the order of syms.
        for (String[] s : syms.values()) byType.computeIfAbsent(s[1], k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("/* generated by build-tools/AndroidBuild.java */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (var e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String[] s : e.getValue()) {
                String value = s[3].trim();
                // Removes the outer braces of an array value and wraps it again, so "{a, b}" is
                // written as "{ a, b }".
                if (s[0].equals("int[]")) value = "{ " + value.replaceAll("^\\{|\\}$", "").trim() + " }";
                sb.append("    public static final ").append(s[0]).append(' ').append(s[2]).append(" = ")
                  .append(value).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static void run(List<String> cmd) throws Exception {
        run(cmd, null);
    }

    /** Runs cmd; the log line is cut after the first "-S" argument {@code lastShown}. */
    static void run(List<String> cmd, String lastShown) throws Exception {
        // If lastShown is not one of the arguments, indexOf gives -1 and the whole command is
        // printed.
        int cut = lastShown == null ? -1 : cmd.indexOf(lastShown);
        System.out.println("[android-build] " + (cut < 0 ? String.join(" ", cmd)
                : String.join(" ", cmd.subList(0, cut + 1)) + " -S ... -A ..."));
        // Stderr is merged into stdout, so reading one stream to its end drains all output before
        // waitFor.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                // aapt prints a ResourceType warning for every lookup that falls through to the 2nd
                // "android" package (framework-ext.apk); they are expected, keep the log readable.
                if (l.startsWith("ResourceType W") && l.contains("beyond type entryCount")) continue;
                // Only ResourceType warnings with these two texts are hidden; every other line is
                // echoed with a two-space indent.
                if (l.startsWith("ResourceType W") && l.contains("entry count inconsistent")) continue;
                lines.add(l);
                System.out.println("  " + l);
            }
        }
        int rc = p.waitFor();
        // The message names only the program and its first argument, for example "aapt package".
        if (rc != 0) throw new IllegalStateException("command failed (" + rc + "): " + cmd.get(0) + " " + cmd.get(1));
    }
}
