/*
 * Prepares an Android app's compile inputs using only the JDK and an external aapt binary. run
 * fills the shared opt map and the base, im and gen paths first, and every later step reads them,
 * so no other method works before run has set them. The Lib records from unpacking the main AARs
 * feed both resource linking and R generation. R classes are rewritten only when linking actually
 * ran, while the source lists are rebuilt on every run and include whatever R files sit in gen/r.
 * Stamp files and content comparisons let a repeated run skip work whose inputs are unchanged.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build-time helper, run by exec-maven-plugin in generate-sources (JDK only):
 *  1. unpacks the AARs (classes.jar, libs/*.jar) into target/classes (test-only AARs into target/test-classes),
 *     and keeps a copy of each AAR's res/ rewritten so that Debian's aapt v1 (framework API 29) accepts it;
 *  2. links the app's res with the libraries' res (aapt) into resources.ap_ and the app's R;
 *  3. writes the R copies and each library's R from the final symbols (R.txt);
 *  4. turns build/sources.txt + stubs/lib into the kotlinc argfile and the set of Java files javac compiles.
 * Arguments are key=value (see pom.xml).
 */
public class AndroidBuild {
    /**
     * Resource folders whose -vN qualifier exceeds this are dropped by ResRewriter.write; for
     * example values-v31 is skipped and values-v29 is kept.
     */
    static final int FRAMEWORK_API = 29;
    /**
     * Filled once by run and read by key everywhere after. Its whole sorted content also enters
     * the resource fingerprint, so changing any option forces a relink.
     */
    static final Map<String, String> opt = new HashMap<>();
    /**
     * base is made absolute. im and gen are used as given, so relative values resolve against the
     * working directory rather than base, unlike options read through path().
     */
    static Path base, im, gen;

    /**
     * res is null when the AAR had no res/, and rTxt is null when R.txt is missing or empty. pkg
     * is null when the manifest has no package attribute. The record's toString is hashed into the
     * resource fingerprint.
     */
    record Lib(String name, Path res, Path rTxt, String pkg) {}

    /**
     * Any failure becomes one prefixed message line and exit status 1, which fails the calling
     * build without a stack trace.
     */
    public static void main(String[] args) throws Exception {
        try {
            run(args);
        } catch (Exception e) {
            System.err.println("[AndroidBuild] " + e.getMessage());
            System.exit(1);
        }
    }

    static void run(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=' only, so a value may itself contain '=' or commas, as in
            // rCopies=a.R,b.AppResources.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        base = Path.of(opt.get("basedir")).toAbsolutePath();
        im = Path.of(opt.get("intermediates"));
        gen = Path.of(opt.get("generated"));
        long t0 = System.currentTimeMillis();

        Path mainAars = im.resolve("aars/main"), testAars = im.resolve("aars/test");
        // Only the main AARs contribute resources, so only their Lib list reaches linking and R
        // generation.
        List<Lib> libs = unpackAars(mainAars, Path.of(opt.get("classes")), true, Set.of());
        Set<String> mainNames = list(mainAars, ".aar");
        // A test AAR with the same file name as a main one is skipped, so its classes land only in
        // the main class directory.
        unpackAars(testAars, Path.of(opt.get("testClasses")), false, mainNames);

        String linked = linkResources(libs);
        // When linking was up to date, the R classes from the previous run stay in gen/r
        // untouched.
        if (linked != null) {
            writeRClasses(libs);
            // linkResources deleted the stamp before running aapt, and it is written back only
            // after the R classes exist. A failure in between therefore leaves no stamp, and the
            // next run relinks.
            Files.writeString(im.resolve("resources.stamp"), linked);
        }
        int[] n = writeSourceLists();
        System.out.printf("[AndroidBuild] %d AARs, resources %s, %d Kotlin + %d Java sources listed (%d ms)%n",
                libs.size(), linked != null ? "linked" : "up to date", n[0], n[1], System.currentTimeMillis() - t0);
    }

    static String toolHash;

    /**
     * First 16 hex digits of the SHA-256 of this source file, computed once and cached. It is part
     * of every AAR stamp, so editing the tool redoes all unpacking and rewriting.
     */
    static String toolHash() throws Exception {
        if (toolHash == null) toolHash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                .digest(Files.readAllBytes(base.resolve("buildtools/AndroidBuild.java")))).substring(0, 16);
        return toolHash;
    }

    static Path path(String key) {
        // Option paths resolve against base; an absolute option stays absolute, because resolve
        // returns it unchanged.
        return base.resolve(opt.get(key)).normalize();
    }

    static Set<String> list(Path dir, String ext) throws IOException {
        // A missing directory yields an empty set, so having no AARs is not an error. Names come
        // back sorted, which fixes the unpack and -S order.
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(f -> f.endsWith(ext)).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    // ---------------------------------------------------------------- AARs

    static List<Lib> unpackAars(Path dir, Path classes, boolean withRes, Set<String> skip) throws Exception {
        List<Lib> libs = new ArrayList<>();
        Files.createDirectories(classes);
        for (String file : list(dir, ".aar")) {
            if (skip.contains(file)) continue;
            Path aar = dir.resolve(file);
            // Drops the ".aar" suffix; this name keys the unpack directory and the kotlin_module
            // renaming.
            String name = file.substring(0, file.length() - 4);
            Path out = im.resolve("aar").resolve(name);
            Path stamp = out.resolve(".stamp");
            String key = Files.size(aar) + ":" + classes + ":" + toolHash(); // a changed rewrite redoes the res copies
            // Fresh means there is no stamp or it differs. A stale run neither re-extracts the
            // jars nor rewrites res, and relies on the class directory named in the key still
            // holding them.
            boolean fresh = !(Files.exists(stamp) && Files.readString(stamp).equals(key));
            if (fresh) {
                // Clearing the old unpack directory keeps files removed from a newer AAR from
                // lingering in the res copy.
                deleteTree(out);
                Files.createDirectories(out);
            }
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                if (fresh) {
                    // Sorted by path, so ResRewriter processes entries in a fixed order; when two
                    // values files define the same macro, the later path wins deterministically.
                    Map<String, byte[]> res = new TreeMap<>();
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unpackJar(in, classes, name);
                            }
                        } else if (withRes && n.startsWith("res/")) {
                            // Stored with "res/" stripped, so "res/values/values.xml" is keyed as
                            // "values/values.xml", the same relative form linkResources builds for
                            // the app's res.
                            res.put(n.substring(4), zip.getInputStream(e).readAllBytes());
                        } else if (withRes && (n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                            Files.write(out.resolve(n), zip.getInputStream(e).readAllBytes());
                        }
                    }
                    // The stamp is written after all extraction, so an exception part-way leaves
                    // no stamp and the next run starts over.
                    if (!res.isEmpty()) ResRewriter.write(res, out.resolve("res"));
                    Files.writeString(stamp, key);
                }
            }
            // Test AARs stop here: they add classes only and produce no Lib.
            if (!withRes) continue;
            Path manifest = out.resolve("AndroidManifest.xml");
            String pkg = null;
            if (Files.exists(manifest)) {
                // The package is taken from the first package="..." occurrence in the raw manifest
                // text.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            Path res = out.resolve("res"), rTxt = out.resolve("R.txt");
            // A zero-byte R.txt counts as absent, so that library gets no library R class.
            libs.add(new Lib(name, Files.isDirectory(res) ? res : null,
                    Files.exists(rTxt) && Files.size(rTxt) > 0 ? rTxt : null, pkg));
        }
        return libs;
    }

    /** Unzips a jar into a class directory: service files are merged, a clashing .kotlin_module
     *  gets a unique name (Kotlin reads every one in META-INF), anything else is overwritten. */
    static void unpackJar(InputStream in, Path classes, String owner) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Per-jar metadata is skipped: manifests, module descriptors, multi-release copies and
            // signature block files such as CERT.RSA.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            byte[] data = zin.readAllBytes();
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            // Service files are merged line-wise: existing lines are trimmed into a set, and an
            // incoming non-blank line is appended only when new. For example, existing "a.Impl"
            // plus incoming "a.Impl\nb.Impl" gives "a.Impl\nb.Impl\n".
            if (n.startsWith("META-INF/services/") && Files.exists(target)) {
                String have = Files.readString(target);
                Set<String> present = have.lines().map(String::trim).collect(Collectors.toCollection(HashSet::new));
                for (String line : new String(data, StandardCharsets.UTF_8).split("\n"))
                    if (!line.isBlank() && present.add(line.trim())) have += "\n" + line.trim();
                Files.writeString(target, have + "\n");
            } else if (n.endsWith(".kotlin_module") && Files.exists(target)) {
                // An identical module file is left alone. A differing one is written beside it as
                // name_owner.kotlin_module, so both survive.
                if (!Arrays.equals(Files.readAllBytes(target), data))
                    Files.write(classes.resolve(n.replace(".kotlin_module", "_" + owner + ".kotlin_module")), data);
            } else {
                // Any other entry overwrites, so for a class present in two jars the last AAR in
                // sorted order wins.
                Files.write(target, data);
            }
        }
    }

    // ---------------------------------------------------------------- resources

    /** Runs aapt when its inputs changed; returns the inputs' fingerprint if it ran, null if up to date. */
    static String linkResources(List<Lib> libs) throws Exception {
        Path manifest = path("manifest");
        // The manifest option is required; the exception message ends up as the tool's single
        // error line.
        if (!Files.exists(manifest)) throw new FileNotFoundException("manifest not found: " + manifest + " (set -Dapp.manifest=...)");
        String text = Files.readString(manifest);
        // uses-sdk is inserted right after the opening manifest tag, only when the manifest
        // declares none, using the minSdk and targetSdk options.
        if (!text.contains("<uses-sdk")) {
            text = text.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + opt.get("minSdk")
                    + "\" android:targetSdkVersion=\"" + opt.get("targetSdk") + "\" />");
        }
        // aapt v1 knows only API 29's foregroundServiceType flags: a later one (camera, microphone) goes in as a
        // reference to an integer of the app's res copy, which the parsed manifest resolves to the flag's value
        Map<String, Integer> laterFlags = Map.of("camera", 0x40, "microphone", 0x80);
        // Records which later flags occur, so that only their integer resources are generated.
        Set<String> usedFlags = new TreeSet<>();
        // Matches only a single bare value. For example, "camera" becomes
        // "@integer/aapt_foreground_service_type_camera", which is defined as 64 (0x40) below; a
        // combined value with '|' is not matched.
        Matcher fgs = Pattern.compile("android:foregroundServiceType=\"(camera|microphone)\"").matcher(text);
        while (fgs.find()) usedFlags.add(fgs.group(1));
        text = fgs.replaceAll("android:foregroundServiceType=\"@integer/aapt_foreground_service_type_$1\"");
        Path merged = im.resolve("AndroidManifest.xml");
        // Written only when the text differs, so an unchanged manifest keeps its modification
        // time.
        writeIfChanged(merged, text);
        Path appRes = path("res"), apk = im.resolve("resources.ap_"), symbols = im.resolve("symbols"), rDir = gen.resolve("r");

        // fingerprint of the inputs: manifest, app and library res files (names, sizes, times), libraries, options, this tool
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Hashes the rewritten manifest text, the options sorted by key, and the Lib records
        // (including their paths), separated by NUL characters.
        md.update((text + "\0" + new TreeMap<>(opt) + "\0" + libs).getBytes(StandardCharsets.UTF_8));
        md.update(Files.readAllBytes(base.resolve("buildtools/AndroidBuild.java")));
        // App and library res files are hashed by path, size and modification time, not content,
        // so merely touching a file causes a relink.
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
            for (Path p : s.sorted().toList())
                md.update((p + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Lib l : libs) {
            if (l.res() != null) try (Stream<Path> s = Files.walk(l.res())) {
                for (Path p : s.sorted().toList())
                    md.update((p + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            }
            // Library R.txt files are hashed by content.
            if (l.rTxt() != null) md.update(Files.readAllBytes(l.rTxt()));
        }
        String fp = HexFormat.of().formatHex(md.digest());
        Path stamp = im.resolve("resources.stamp");
        // Linking is skipped only when the stamp matches and both outputs still exist; deleting
        // resources.ap_ or gen/r forces a relink.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fp) && Files.exists(apk) && Files.isDirectory(rDir))
            return null;
        // Removed before any output changes, so a failed aapt run cannot leave a matching stamp
        // behind.
        Files.deleteIfExists(stamp);

        // the app's res goes through the same rewrites as the libraries' (into a copy)
        Path appCopy = im.resolve("app-res");
        // The app copy is rebuilt from scratch each link, so deleted app resources disappear from
        // it.
        deleteTree(appCopy);
        Set<String> navigation = new TreeSet<>();
        if (Files.isDirectory(appRes)) {
            Map<String, byte[]> files = new TreeMap<>();
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : s.filter(Files::isRegularFile).toList())
                    files.put(appRes.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
            }
            navigation = ResRewriter.write(files, appCopy);
        }
        // The flag integers go into the copy's values folder. This creates the copy even when the
        // app has no res, so it is still passed with -S.
        if (!usedFlags.isEmpty()) {
            StringBuilder ints = new StringBuilder("<resources>\n");
            for (String f : usedFlags)
                ints.append("    <integer name=\"aapt_foreground_service_type_").append(f).append("\">").append(laterFlags.get(f)).append("</integer>\n");
            Files.createDirectories(appCopy.resolve("values"));
            Files.writeString(appCopy.resolve("values/aapt_manifest_flags.xml"), ints.append("</resources>\n").toString());
        }
        // -f overwrites existing outputs, -m creates package directories under the -J output, and
        // --auto-add-overlay lets later -S directories add resources absent from earlier ones.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", merged.toString(), "-I", opt.get("frameworkRes")));
        // the first -S takes precedence: the app, then the libraries
        if (Files.isDirectory(appCopy)) cmd.addAll(List.of("-S", appCopy.toString()));
        // Called after the app copy exists, so the app's enum and flag attrs count as defined
        // before any library's.
        for (Path dir : dedupeEnumAttrs(appCopy, libs)) cmd.addAll(List.of("-S", dir.toString()));
        Path aaptGen = im.resolve("aapt-r");
        cmd.addAll(List.of("-F", apk.toString(), "-J", aaptGen.toString(), "--output-text-symbols", symbols.toString()));
        Files.createDirectories(aaptGen);
        Files.createDirectories(symbols);
        // stderr is merged into stdout, so one reader drains all output before waitFor and the
        // process cannot block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .map(l -> l.replace(appCopy.toString(), appRes.toString())).toList();
        int rc = p.waitFor();
        // "rror" matches both "error" and "Error" lines.
        List<String> errors = out.stream().filter(l -> l.contains("rror")).toList();
        if (rc != 0) {
            (errors.isEmpty() ? out : errors).stream().limit(200).forEach(System.err::println);
            throw new IllegalStateException("aapt failed (exit " + rc + ")");
        }
        // nav graphs were linked as xml/ (aapt v1 has no navigation type): they are R.navigation
        Path rTxt = symbols.resolve("R.txt");
        if (!navigation.isEmpty()) {
            Set<String> nav = navigation;
            // For example, "int xml nav_main 0x7f110000" becomes "int navigation nav_main
            // 0x7f110000" when nav_main is one of the app's graphs. Lines without exactly four
            // fields pass unchanged.
            Files.write(rTxt, Files.readAllLines(rTxt).stream().map(l -> {
                String[] f = l.split(" ");
                return f.length == 4 && f[1].equals("xml") && nav.contains(f[2]) ? "int navigation " + f[2] + " " + f[3] : l;
            }).toList());
        }
        // gen/r is emptied so writeRClasses writes a complete new set, and R classes for packages
        // no longer produced disappear.
        deleteTree(rDir);
        return fp;
    }

    /**
     * Matches an attr opening tag that is not self-closing and whose first child is enum or flag,
     * lazily up to the nearest closing attr. Group 1 holds the opening tag's attributes. The
     * lookbehind excludes references like <attr name="x"/>.
     */
    static final Pattern ENUM_ATTR = Pattern.compile("<attr\\b([^>]*?)(?<!/)>\\s*<(?:enum|flag)\\b.*?</attr>", Pattern.DOTALL);

    /** The libraries' res dirs, in -S order. aapt v1 rejects an enum/flag attr defined (with its values) in two res
     *  dirs, even identically ("already defined with incompatible format"), as payments-core and paymentsheet do: the
     *  first definition stays, later ones become references (in a declare-styleable) or go; a library that has such
     *  a duplicate is linked from a copy under dedup-res/, leaving its unpacked res as it is. */
    static List<Path> dedupeEnumAttrs(Path appCopy, List<Lib> libs) throws IOException {
        // Cleared on each call, so a library that no longer has duplicates reverts to its unpacked
        // res.
        Path dedup = im.resolve("dedup-res");
        deleteTree(dedup);
        Set<String> defined = new HashSet<>();
        // The app copy only registers its definitions here; it is never rewritten.
        if (Files.isDirectory(appCopy)) enumAttrFiles(appCopy, defined);
        List<Path> dirs = new ArrayList<>();
        // Libraries are visited in Lib order, which is also their -S order, so "earlier" means the
        // same thing to aapt.
        for (Lib l : libs) {
            if (l.res() == null) continue;
            Map<Path, String> changed = enumAttrFiles(l.res(), defined);
            // A library without duplicates is linked straight from its unpacked res.
            if (changed.isEmpty()) { dirs.add(l.res()); continue; }
            Path copy = dedup.resolve(l.name());
            try (Stream<Path> s = Files.walk(l.res())) {
                for (Path p : s.filter(Files::isRegularFile).toList()) {
                    // Every file is copied, not only the changed values files, because the copy
                    // replaces the whole library directory on the aapt command line.
                    Path target = copy.resolve(l.res().relativize(p).toString());
                    Files.createDirectories(target.getParent());
                    if (changed.containsKey(p)) Files.writeString(target, changed.get(p));
                    else Files.copy(p, target);
                }
            }
            System.out.println("[AndroidBuild] " + l.name() + ": enum/flag attrs already defined by an earlier res dir made references");
            dirs.add(copy);
        }
        return dirs;
    }

    /** Records the enum/flag attrs that res defines; returns its values files rewritten without those defined before. */
    static Map<Path, String> enumAttrFiles(Path res, Set<String> defined) throws IOException {
        Map<Path, String> changed = new HashMap<>();
        // Names this res directory defines. They join defined only after all its files are
        // scanned, so the same attr repeated in two of its own values folders is kept in both.
        Set<String> own = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a values* folder are examined.
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                    .sorted().toList();
        }
        for (Path f : files) {
            String x = Files.readString(f);
            // Cheap text check that skips files with no enum or flag element before running the
            // regex.
            if (!x.contains("<enum") && !x.contains("<flag")) continue;
            Matcher m = ENUM_ATTR.matcher(x);
            StringBuilder b = new StringBuilder();
            boolean dup = false;
            while (m.find()) {
                String name = ResRewriter.xmlAttr(m.group(1), "name");
                // A match is kept when it has no name, is a framework android: attr, was not
                // defined by an earlier directory, or is already this directory's own.
                if (name == null || name.startsWith("android:") || !defined.contains(name) || own.contains(name)) {
                    if (name != null) own.add(name);
                    m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
                    continue;
                }
                dup = true;
                String before = x.substring(0, m.start());
                // Inside a styleable when the last opening declare-styleable comes after the last
                // closing one. There the duplicate becomes a bare reference so the styleable keeps
                // its entry; outside it is removed.
                boolean inStyleable = before.lastIndexOf("<declare-styleable") > before.lastIndexOf("</declare-styleable>");
                m.appendReplacement(b, Matcher.quoteReplacement(inStyleable ? "<attr name=\"" + name + "\"/>" : ""));
            }
            // Only files with at least one dropped definition are returned; others stay as they
            // are.
            if (dup) changed.put(f, m.appendTail(b).toString());
        }
        defined.addAll(own);
        return changed;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    // ---------------------------------------------------------------- R classes

    record Sym(String javaType, String type, String name, String value) {}

    /**
     * Each R.txt line is "javaType type name value", split into at most four parts so an array
     * value such as "{ 0x7f010001, 0x0101000e }" stays whole. Lines with fewer fields are ignored.
     */
    static List<Sym> readSymbols(Path rTxt) throws IOException {
        List<Sym> syms = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) syms.add(new Sym(p[0], p[1], p[2], p[3]));
        }
        return syms;
    }

    /**
     * The app's R and every configured copy get the final symbols verbatim. Library R classes are
     * then rebuilt from each library's own R.txt, with ids replaced by the final linked ones.
     */
    static void writeRClasses(List<Lib> libs) throws IOException {
        Path rDir = gen.resolve("r");
        List<Sym> fin = readSymbols(im.resolve("symbols/R.txt"));
        String appPkg = opt.get("package");
        writeR(rDir, appPkg, "R", fin);
        Set<String> done = new HashSet<>(Set.of(appPkg));
        for (String copy : opt.get("rCopies").split(",")) {
            copy = copy.trim();
            if (copy.isEmpty()) continue;
            int dot = copy.lastIndexOf('.');
            // "com.example.AppResources" splits into package com.example and class AppResources.
            String pkg = copy.substring(0, dot), cls = copy.substring(dot + 1);
            writeR(rDir, pkg, cls, fin);
            // A copy named R marks its package as done, so no library R for that package
            // overwrites it.
            if (cls.equals("R")) done.add(pkg);
        }

        // final ids by type/name; attr ids by name for styleable children
        Map<String, Sym> byKey = new HashMap<>();
        // Array entries are excluded, so the key styleable/Name refers only to int entries.
        for (Sym s : fin) if (!s.javaType().equals("int[]")) byKey.put(s.type() + "/" + s.name(), s);
        Map<String, List<Lib>> byPkg = new TreeMap<>();
        // Libraries sharing a package are grouped into one R class; because puts use putIfAbsent,
        // the first library's symbol wins on clashes.
        for (Lib l : libs) if (l.rTxt() != null && l.pkg() != null && !done.contains(l.pkg()))
            byPkg.computeIfAbsent(l.pkg(), k -> new ArrayList<>()).add(l);
        int missing = 0;
        for (var e : byPkg.entrySet()) {
            Map<String, Sym> out = new LinkedHashMap<>();
            for (Lib l : e.getValue()) {
                List<Sym> own = readSymbols(l.rTxt());
                // styleable children, in R.txt order after their array
                Map<String, List<Sym>> children = new LinkedHashMap<>();
                Map<String, Sym> arrays = new HashMap<>();
                // Tracks the most recent array, since children normally follow their array in
                // R.txt.
                String current = null;
                for (Sym s : own) {
                    if (s.javaType().equals("int[]")) {
                        arrays.put(s.name(), s);
                        children.put(s.name(), new ArrayList<>());
                        current = s.name();
                    } else if (s.type().equals("styleable")) {
                        // When the child does not follow its array, the longest matching array
                        // name is chosen. With arrays Foo and Foo_Bar, the child Foo_Bar_baz goes
                        // to Foo_Bar.
                        String owner = current != null && s.name().startsWith(current + "_") ? current : null;
                        if (owner == null) for (String a : arrays.keySet())
                            if (s.name().startsWith(a + "_") && (owner == null || a.length() > owner.length())) owner = a;
                        if (owner != null) children.get(owner).add(s);
                    } else {
                        // Plain symbols take the final linked id by type and name.
                        Sym f = byKey.get(s.type() + "/" + s.name());
                        // a library's nav graphs were linked as xml/ (aapt v1 has no navigation type)
                        if (f == null && s.type().equals("navigation")) f = byKey.get("xml/" + s.name());
                        if (f == null) missing++;
                        // A symbol the linked resources lack still gets a constant, valued 0, so
                        // code referring to it compiles.
                        out.putIfAbsent(s.type() + "/" + s.name(), new Sym("int", s.type(), s.name(), f == null ? "0" : f.value()));
                    }
                }
                for (var a : children.entrySet()) {
                    // A styleable already produced by an earlier library in this package is not
                    // redone.
                    if (out.containsKey("styleable[]/" + a.getKey())) continue;
                    // "{ 0x7f010001, 0x0101000e }" becomes ["0x7f010001", "0x0101000e"], indexed
                    // by each child's int value.
                    String[] ids = arrays.get(a.getKey()).value().replaceAll("[{}\\s]", "").split(",");
                    // child -> id: framework attrs keep the library's id, the library's own attrs take the final id
                    List<long[]> items = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (Sym c : a.getValue()) {
                        String attr = c.name().substring(a.getKey().length() + 1);
                        int idx = Integer.parseInt(c.value().trim());
                        // An index past the array's end gives id 0, which then falls through to
                        // the final attr lookup.
                        long id = idx < ids.length ? Long.decode(ids[idx]) : 0;
                        long value;
                        // Framework attrs live in package 0x01; for example 0x0101000e >>> 24 is
                        // 1, so the library's id is kept as it is.
                        if (attr.startsWith("android_") && (id >>> 24) == 0x01) value = id;
                        else {
                            Sym f = byKey.get("attr/" + attr);
                            // A child whose attr is missing from the final symbols is dropped from
                            // the array entirely and counted.
                            if (f == null) { missing++; continue; }
                            value = Long.decode(f.value());
                        }
                        // Each pair is the final id and the child's position in names, which
                        // recovers the name after sorting.
                        items.add(new long[]{value, names.size()});
                        names.add(c.name());
                    }
                    // Sorted by id ascending, the order aapt gives styleable arrays. Each child's
                    // index is reassigned to its sorted position; for example 0x0101000e comes
                    // before 0x7f040123, so the framework child gets index 0.
                    items.sort(Comparator.comparingLong(x -> x[0]));
                    StringBuilder arr = new StringBuilder("{ ");
                    for (int i = 0; i < items.size(); i++) {
                        arr.append(i > 0 ? ", " : "").append(String.format("0x%08x", items.get(i)[0]));
                        String cn = names.get((int) items.get(i)[1]);
                        out.put("styleable/" + cn, new Sym("int", "styleable", cn, Integer.toString(i)));
                    }
                    out.put("styleable[]/" + a.getKey(), new Sym("int[]", "styleable", a.getKey(), arr.append(" }").toString()));
                }
            }
            // Constants are emitted in insertion order within each type class.
            writeR(rDir, e.getKey(), "R", new ArrayList<>(out.values()));
        }
        // Missing symbols are reported as one count, not as an error.
        if (missing > 0) System.out.println("[AndroidBuild] " + missing + " library R symbols not in the linked resources (id 0)");
    }

    static void writeR(Path rDir, String pkg, String cls, List<Sym> syms) throws IOException {
        Map<String, List<Sym>> byType = new TreeMap<>();
        // Grouped by resource type, in alphabetical order, with one nested class per type; a
        // styleable's int[] and int entries share the styleable class.
        for (Sym s : syms) byType.computeIfAbsent(s.type(), k -> new ArrayList<>()).add(s);
        StringBuilder b = new StringBuilder("/* Generated by buildtools/AndroidBuild.java from the linked resources. */\n");
        b.append("package ").append(pkg).append(";\n\npublic final class ").append(cls).append(" {\n");
        // The decompiled code names the app's R "AppResources" and its id class "ViewIds".
        if (cls.equals("AppResources") && byType.containsKey("id")) byType.put("ViewIds", byType.get("id"));
        for (var t : byType.entrySet()) {
            b.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (Sym s : t.getValue()) {
                b.append("        public static final ").append(s.javaType()).append(' ').append(s.name()).append(" = ")
                        .append(s.value()).append(";\n");
            }
            b.append("    }\n");
        }
        b.append("}\n");
        // Written only when the text differs, so unchanged R classes keep their modification
        // times.
        writeIfChanged(rDir.resolve(pkg.replace('.', '/')).resolve(cls + ".java"), b.toString());
    }

    // ---------------------------------------------------------------- sources

    static int[] writeSourceLists() throws IOException {
        // Keeps list order and drops duplicates; stub files are appended after the listed ones.
        Set<Path> files = new LinkedHashSet<>();
        Path listFile = path("sources");
        if (Files.exists(listFile)) {
            List<String> bad = new ArrayList<>();
            for (String line : Files.readAllLines(listFile)) {
                String l = line.strip();
                if (l.isEmpty() || l.startsWith("#")) continue;
                Path p = base.resolve(l).normalize();
                // All bad lines are collected, so one error reports every missing or non-source
                // path at once.
                if (!Files.isRegularFile(p) || !(l.endsWith(".kt") || l.endsWith(".java"))) bad.add(l);
                else files.add(p);
            }
            if (!bad.isEmpty()) throw new FileNotFoundException(listFile + ": not a .kt/.java file: " + bad);
        } else if (!opt.get("sources").equals("build/sources.txt")) {
            throw new FileNotFoundException("source list not found: " + listFile);
        }
        Path stubs = path("stubs");
        if (Files.isDirectory(stubs)) try (Stream<Path> s = Files.walk(stubs)) {
            // Stubs are added in sorted path order, so the argfile order is stable between runs.
            s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).sorted().forEach(files::add);
        }

        // Java files of the list: copied (keeping their path below the module) to the dir javac compiles
        Path listed = gen.resolve("listed");
        Set<Path> keep = new HashSet<>();
        int kt = 0, java = 0;
        for (Path f : files) {
            if (f.toString().endsWith(".kt")) { kt++; continue; }
            java++;
            Path rel = f.startsWith(base) ? base.relativize(f) : Path.of("_abs").resolve(f.getRoot().relativize(f));
            Path copy = listed.resolve(rel);
            keep.add(copy);
            // A copy is refreshed when it is missing or its time or size differs. COPY_ATTRIBUTES
            // keeps the times equal, so the next run sees an unchanged copy.
            if (!Files.exists(copy) || Files.getLastModifiedTime(copy).compareTo(Files.getLastModifiedTime(f)) != 0
                    || Files.size(copy) != Files.size(f)) {
                Files.createDirectories(copy.getParent());
                Files.copy(f, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.isDirectory(listed)) try (Stream<Path> s = Files.walk(listed)) {
            // Removes copies whose source is no longer listed, so javac stops compiling dropped
            // files.
            for (Path p : s.filter(Files::isRegularFile).toList()) if (!keep.contains(p)) Files.delete(p);
        }
        // Created even when no Java file is listed, so the compile directory always exists.
        Files.createDirectories(listed);

        // kotlinc argfile: class path (libraries + unpacked AARs) and sources (listed files + R classes)
        String cp = Files.readString(im.resolve("compile-classpath.txt")).trim();
        List<String> args = new ArrayList<>();
        args.add("-classpath");
        // The classes directory holding the unpacked AARs comes last; an empty class path leaves
        // only that directory.
        args.add((cp.isEmpty() ? "" : cp + File.pathSeparator) + opt.get("classes"));
        // Java files are passed too, because kotlinc reads Java sources to resolve declarations
        // without compiling them.
        for (Path f : files) args.add(f.toString());
        if (kt == 0) { // kotlinc stops on "no source files" without a Kotlin file; an empty one makes no class
            Path empty = gen.resolve("kotlin/Empty.kt");
            writeIfChanged(empty, "// placeholder: kotlinc needs one Kotlin source\n");
            args.add(empty.toString());
        }
        // The R classes are added in sorted order after the listed files.
        try (Stream<Path> s = Files.walk(gen.resolve("r"))) {
            s.filter(p -> p.toString().endsWith(".java")).sorted().forEach(p -> args.add(p.toString()));
        }
        Path argfile = im.resolve("kotlinc/sources.args");
        Files.createDirectories(argfile.getParent());
        // One argument per line, each wrapped in quotes with backslashes and quotes escaped; for
        // example C:\a b becomes "C:\\a b".
        Files.writeString(argfile, args.stream().map(a -> '"' + a.replace("\\", "\\\\").replace("\"", "\\\"") + '"')
                .collect(Collectors.joining("\n")) + "\n");
        // Counts for the summary line: Kotlin files first, then Java files.
        return new int[]{kt, java};
    }

    // ---------------------------------------------------------------- util

    static void writeIfChanged(Path p, String content) throws IOException {
        // An unchanged file is not rewritten, so its modification time survives.
        if (Files.exists(p) && Files.readString(p).equals(content)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their parent directories.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    /** Rewrites of a res/ dir (a library's or the app's) that aapt v1 (framework API 29) needs. */
    static class ResRewriter {
        /**
         * Captures the -vN qualifier when it is followed by '-' or ends the folder name;
         * "values-v31" yields 31.
         */
        static final Pattern VERSION = Pattern.compile("-v(\\d+)(?:-|$)");
        /**
         * Captures the macro's name and body; the trailing whitespace is consumed, so removing a
         * definition leaves no blank line.
         */
        static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

        /** Writes the rewritten files to out; returns the names of the navigation graphs (moved to xml/). */
        static Set<String> write(Map<String, byte[]> res, Path out) throws IOException {
            // Macros are collected from every values file before any file is rewritten, because a
            // layout folder may sort before the values folder that defines its macros.
            Map<String, String> macros = new HashMap<>();
            for (var e : res.entrySet()) {
                if (!e.getKey().startsWith("values")) continue;
                Matcher m = MACRO.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            Set<String> navigation = new TreeSet<>();
            for (var e : res.entrySet()) {
                String rel = e.getKey();
                int slash = rel.indexOf('/');
                // Files at the res top level, with no folder, are skipped.
                if (slash < 0) continue;
                String folder = rel.substring(0, slash), file = rel.substring(slash + 1);
                Matcher v = VERSION.matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue;
                // "navigation" becomes "xml" and "navigation-land" becomes "xml-land". The graph
                // name is the file name up to its first dot, so "nav_main.xml" yields nav_main.
                if (folder.equals("navigation") || folder.startsWith("navigation-")) {
                    folder = "xml" + folder.substring("navigation".length());
                    navigation.add(file.substring(0, file.indexOf('.')));
                }
                Path target = out.resolve(folder).resolve(file);
                Files.createDirectories(target.getParent());
                // Non-XML files and everything under raw are copied as bytes, so raw XML is never
                // rewritten.
                if (!rel.endsWith(".xml") || folder.startsWith("raw")) {
                    Files.write(target, file.endsWith(".9.png") ? markNinePatchEdges(e.getValue()) : e.getValue());
                    continue;
                }
                String x = new String(e.getValue(), StandardCharsets.UTF_8);
                // References to @navigation/ are retargeted to @xml/, matching the moved folders.
                x = inlineMacros(x, macros).replace("@navigation/", "@xml/");
                if (!folder.startsWith("values")) x = rewriteXml(x);
                else if (file.equals("public.xml")) x = publicXml(x, target);
                else x = rewriteValues(x);
                Files.writeString(target, x);
            }
            return navigation;
        }

        /** A source 9-patch whose top or left edge marks no stretch region (aapt2 takes it, aapt v1 calls it malformed,
         *  as with paymentsheet's googlepay_button_background_image): the whole edge is marked. */
        static byte[] markNinePatchEdges(byte[] png) throws IOException {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(png));
            // An unreadable image, or one too small to have an interior edge, is returned
            // unchanged.
            if (img == null || img.getWidth() < 3 || img.getHeight() < 3) return png;
            int w = img.getWidth(), h = img.getHeight(), black = 0xff000000;
            boolean top = false, left = false;
            // Only the interior edge pixels count, because the corners are never stretch markers.
            // Only exact opaque black (0xff000000) marks a region.
            for (int i = 1; i < w - 1; i++) top |= img.getRGB(i, 0) == black;
            for (int i = 1; i < h - 1; i++) left |= img.getRGB(0, i) == black;
            if (top && left) return png;
            // Copied into an ARGB image so setRGB stores exact opaque black whatever the source's
            // colour model. The result is re-encoded as PNG.
            java.awt.image.BufferedImage argb = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            for (int yy = 0; yy < h; yy++) for (int xx = 0; xx < w; xx++) argb.setRGB(xx, yy, img.getRGB(xx, yy));
            if (!top) for (int i = 1; i < w - 1; i++) argb.setRGB(i, 0, black);
            if (!left) for (int i = 1; i < h - 1; i++) argb.setRGB(0, i, black);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(argb, "png", out);
            return out.toByteArray();
        }

        static String inlineMacros(String x, Map<String, String> macros) {
            // Definitions are removed from the file itself; their values were gathered beforehand
            // by write.
            x = MACRO.matcher(x).replaceAll("");
            // Up to five passes, so a macro whose value is another macro reference resolves to a
            // depth of five; unknown names stay as they are.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                x = m.appendTail(b).toString();
            }
            return x;
        }

        static String rewriteValues(String x) {
            // <id name="x"/> becomes <item type="id" name="x"/>.
            x = x.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
            // A percentage dimen such as "50%" becomes a generic item of type dimen.
            x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // android:lStar is removed completely, both attr references and style items.
            x = x.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            x = x.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
            // android: attrs in declare-styleable: no format
            x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            x = x.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            return x;
        }

        static String rewriteXml(String x) {
            // Every @id/ reference becomes @+id/, so an id used before or without its declaration
            // is created.
            x = x.replace("\"@id/", "\"@+id/");
            // lStar attributes are removed from non-values XML too.
            x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            return x;
        }

        /** values/public.xml: drops pins aapt v1 can't honour (attr must be type 0x01, nothing else may be)
         *  and declares the pinned ids (aapt wants them defined in values, not only by @+id in layouts). */
        static String publicXml(String x, Path target) throws IOException {
            StringBuilder keep = new StringBuilder(), ids = new StringBuilder();
            int dropped = 0;
            Matcher m = Pattern.compile("<public\\b[^>]*?/?>").matcher(x);
            while (m.find()) {
                String tag = m.group();
                String type = xmlAttr(tag, "type"), name = xmlAttr(tag, "name"), id = xmlAttr(tag, "id");
                // Extracts the type byte of the pinned id; for example (0x7f040001 >> 16) & 0xff
                // gives 0x04.
                int typeId = id == null ? -1 : (int) ((Long.decode(id) >> 16) & 0xff);
                // A pin is dropped when attr and type byte 1 do not coincide: an attr at
                // 0x7f040001 is dropped, an attr at 0x7f010001 is kept, and a string at 0x7f010005
                // is dropped. A pin with no id is kept.
                if (typeId != -1 && (typeId == 1) != "attr".equals(type)) { dropped++; continue; }
                // Each kept pin is rewritten in self-closing form.
                keep.append("    ").append(tag.replaceFirst("\\s*/?>$", " />")).append('\n');
                if ("id".equals(type)) ids.append("    <item type=\"id\" name=\"").append(name).append("\" />\n");
            }
            if (dropped > 0) System.out.println("[AndroidBuild] public.xml: " + dropped
                    + " pins not applied (aapt v1 needs attr as type 0x01 and no other type there)");
            // The pinned ids go into a sibling file in the same values folder.
            Files.writeString(target.resolveSibling("public_ids.xml"), "<resources>\n" + ids + "</resources>\n");
            return "<resources>\n" + keep + "</resources>\n";
        }

        static String xmlAttr(String tag, String name) {
            // Returns the first occurrence's value, or null when the attribute is absent. The name
            // is inserted into the regex as it is.
            Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(tag);
            return m.find() ? m.group(1) : null;
        }
    }
}
