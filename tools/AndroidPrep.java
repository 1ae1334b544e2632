// Build step run by Maven (exec-maven-plugin, phase generate-sources) as a JDK single-file program:
//   java tools/AndroidPrep.java key=value ...
// It does what the Android Gradle plugin would do for a plain JVM/Robolectric build:
//  1. puts the classes of every AAR (classes.jar + libs/*.jar) into target/classes (main AARs)
//     or target/test-classes (AARs that only the test scope brings, e.g. androidx.test:monitor);
//  2. compiles the res/ of every main AAR and of the app with aapt2, after a small preprocessing
//     that lets API-34/35-era AndroidX resources link against the API-29 framework-res.apk:
//       - drops resource folders qualified -v30 and above (e.g. values-v31, color-v31),
//       - inlines <macro> resources (aapt2 of Android 10 does not know them),
//       - removes android:X attributes / <item name="android:X"> / <attr name="android:X"/> whose X
//         is not a public attribute of the framework (e.g. android:lStar);
//  3. links everything into target/android/resources.ap_ (auto-add-overlay, app last) and writes
//     the text manifest target/android/AndroidManifest.xml;
//  4. generates R.java: the app package's full R (or, with appR=keep, none: the hand-written R.java
//     files stay and their ids are pinned with --stable-ids), plus one R per AAR package holding only
//     the symbols of that AAR's R.txt, with the final ids;
//  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
// AARs in target/aars/classes (the old support library that ARouter names) give their classes only.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every phase shares the static fields below: main fills publicAttrs, macros and frameworkApi
 * before filterRes and keep read them, and the helpers add to stripped for the summary printed at
 * the end.
 */
public class AndroidPrep {
  /**
   * Command-line options, split at each argument's first '=', so "x=a=b" gives key x and value
   * "a=b". An argument without '=' throws, and a repeated key keeps its last value.
   */
  static final Map<String, String> opt = new HashMap<>();
  static Path base, target, work;
  /**
   * Public framework attribute names taken from the aapt2 dump. keep() strips every android:
   * attribute that is not in this set, which is why main refuses to go on when fewer than 1000
   * were read.
   */
  static Set<String> publicAttrs = new HashSet<>();
  /**
   * Resource folders with a version qualifier above this are deleted. With the default 29,
   * values-v29 stays and values-v30 goes.
   */
  static int frameworkApi;
  /**
   * Macro name to body, shared by all packages in the order they are compiled. A later definition
   * with the same name overwrites an earlier one.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * A TreeMap, so the final "removed" report is sorted by key. Each value counts the folders or
   * attributes removed under that key.
   */
  static Map<String, Integer> stripped = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath();
    target = base.resolve("target");
    work = target.resolve("android");
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
    String minSdk = opt.getOrDefault("minSdk", "21"), targetSdk = opt.getOrDefault("targetSdk", "35");
    Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
    Path appManifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path assets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    Path gen = base.resolve(opt.getOrDefault("genDir", "target/generated-sources/android-r"));
    // split accepts commas, colons or whitespace as separators.
    List<String> extraPackages = split(opt.get("extraPackages"));
    List<Path> keptR = split(opt.get("keepR")).stream().map(base::resolve).collect(Collectors.toList());
    if (!Files.isRegularFile(framework)) fail("framework-res.apk not found: " + framework + " (apt-get install android-framework-res aapt)");
    if (!Files.isRegularFile(appManifest)) fail("no " + appManifest);

    long t0 = System.currentTimeMillis();
    Files.createDirectories(work.resolve("flat"));
    Files.createDirectories(work.resolve("stamps"));
    List<Path> mainAars = list(target.resolve("aars/main"), ".aar");
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // Test-only AARs are the ones in aars/all whose file name does not appear in aars/main.
    // Matching is by file name alone.
    List<Path> testAars = list(target.resolve("aars/all"), ".aar").stream()
        .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    // 1. classes
    int extracted = 0;
    // extracted counts only AARs actually unpacked. AARs whose stamp is newer than the AAR add 0.
    for (Path aar : mainAars) extracted += extractClasses(aar, target.resolve("classes"));
    for (Path aar : testAars) extracted += extractClasses(aar, target.resolve("test-classes"));
    for (Path aar : list(target.resolve("aars/classes"), ".aar")) extracted += extractClasses(aar, target.resolve("classes"));

    // 2. resources
    for (String l : run(List.of(aapt2, "dump", "resources", framework.toString()), true)) {
      Matcher m = Pattern.compile("resource 0x\\w+ attr/(\\S+) PUBLIC").matcher(l);
      if (m.find()) publicAttrs.add(m.group(1));
    }
    if (publicAttrs.size() < 1000) fail("could not read the public attributes of " + framework);
    Map<Path, String> aarPackage = new LinkedHashMap<>();
    Map<Path, List<String>> aarRtxt = new LinkedHashMap<>();
    List<Path> flats = new ArrayList<>();
    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      // There are two markers per AAR: the compiled flat zip, or an empty .nores file when the AAR
      // has no res/. Either one lets a rerun skip the AAR while its timestamp is not older than
      // the AAR's.
      Path flat = work.resolve("flat/" + name + ".zip"), noRes = work.resolve("flat/" + name + ".nores");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        ZipEntry mf = z.getEntry("AndroidManifest.xml");
        // The package and R.txt are read on every run, even when the flat is reused, because step
        // 4 needs them for the per-AAR R classes.
        if (mf != null) {
          Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, mf));
          if (m.find()) aarPackage.put(aar, m.group(1));
        }
        ZipEntry rt = z.getEntry("R.txt");
        if (rt != null) aarRtxt.put(aar, Arrays.asList(read(z, rt).split("\n")));
        if (upToDate(flat, aar)) { flats.add(flat); continue; }
        if (upToDate(noRes, aar)) continue;
        Path dir = work.resolve("res/" + name);
        // The extracted folder is cleared first so resources removed from a newer AAR do not
        // linger.
        deleteTree(dir);
        boolean any = false;
        for (ZipEntry e : Collections.list(z.entries())) {
          if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
          // The first 4 characters, "res/", are dropped so the folder holds the usual values/,
          // layout/ and so on.
          Path out = dir.resolve(e.getName().substring(4));
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
          any = true;
        }
        if (!any) { Files.writeString(noRes, ""); continue; }
        // Macros are collected before filtering because filterRes both inlines the @macro/
        // references and deletes the definitions.
        collectMacros(dir);
        filterRes(dir);
        run(List.of(aapt2, "compile", "--dir", dir.toString(), "-o", flat.toString()), false);
        flats.add(flat);
      }
    }
    Path appFlat = null;
    if (Files.isDirectory(appRes)) {
      // The app's resources are recompiled on every run and copied first, so the filtering never
      // edits the source tree.
      Path dir = work.resolve("res/_app");
      deleteTree(dir);
      copyTree(appRes, dir);
      collectMacros(dir);
      filterRes(dir);
      appFlat = work.resolve("flat/_app.zip");
      Files.deleteIfExists(appFlat);
      run(List.of(aapt2, "compile", "--dir", dir.toString(), "-o", appFlat.toString()), false);
    }

    // 3. manifest + link
    String manifest = Files.readString(appManifest);
    // The regex needs whitespace before package= inside the opening <manifest> tag. That package
    // names the app's full R class and Robolectric's custom package.
    Matcher pm = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"").matcher(manifest);
    if (!pm.find()) fail("no package= in " + appManifest);
    String appPackage = pm.group(1);
    // $1 keeps the opening tag, so <manifest ...> becomes that tag followed by a uses-sdk line,
    // e.g. minSdkVersion="21" targetSdkVersion="35" with the defaults. The line is added only when
    // the manifest has no <uses-sdk at all.
    if (!manifest.contains("<uses-sdk"))
      manifest = manifest.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + minSdk
          + "\" android:targetSdkVersion=\"" + targetSdk + "\"/>");
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    Files.writeString(mergedManifest, manifest);

    // Values are written by readHandWrittenR as eight-digit hex, e.g. "string/app_name" maps to
    // "0x7f0f001b".
    Map<String, String> stable = new TreeMap<>();   // "type/name" -> 0x7f...
    Set<String> keptPackages = new HashSet<>();
    for (Path r : keptR) keptPackages.add(readHandWrittenR(r, stable));
    Path rJava = work.resolve("r-java"), rTxt = work.resolve("R.txt"), apk = work.resolve("resources.ap_");
    // R sources from earlier links are cleared so a package no longer linked cannot be copied into
    // gen.
    deleteTree(rJava);
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "--manifest", mergedManifest.toString(),
        "-I", framework.toString(), "--auto-add-overlay", "--min-sdk-version", minSdk,
        "--target-sdk-version", targetSdk, "--java", rJava.toString(), "--output-text-symbols", rTxt.toString()));
    // The AAR flats go in the sorted file order of list(), and the app goes last. With aapt2's
    // overlay semantics for -R the last conflicting definition wins, so app resources override
    // library ones.
    for (Path f : flats) { link.add("-R"); link.add(f.toString()); }
    if (appFlat != null) { link.add("-R"); link.add(appFlat.toString()); }
    if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
    // aapt2 takes the extra packages joined by ':' and writes a full R.java for each.
    if (!extraPackages.isEmpty()) { link.add("--extra-packages"); link.add(String.join(":", extraPackages)); }
    if (!stable.isEmpty()) {
      Path ids = work.resolve("stable-ids.txt");
      // R names a style Theme.X as Theme_X; the stable-ids file takes the resource's own name
      Files.write(ids, stable.entrySet().stream().map(e -> appPackage + ":"
              + (e.getKey().startsWith("style/") ? e.getKey().replace('_', '.') : e.getKey()) + " = " + e.getValue())
          .collect(Collectors.toList()));
      link.add("--stable-ids"); link.add(ids.toString());
    }
    run(link, false);

    // 4. R classes
    Map<String, String[]> fin = new HashMap<>();   // "type/name" -> {javaType, value}
    // R.txt lines look like "int id button 0x7f0a0001" or "int[] styleable View { 0x..., 0x... }".
    // The limit of 4 keeps the array body whole, so fin gets "id/button" mapped to {"int",
    // "0x7f0a0001"}.
    for (String l : Files.readAllLines(rTxt)) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) fin.put(p[1] + "/" + p[2], new String[] {p[0], p[3]});
    }
    if (!stable.isEmpty()) {
      List<String> bad = new ArrayList<>();
      int unused = 0;   // names in the hand-written R that no job uses have no resource: expected
      for (Map.Entry<String, String> e : stable.entrySet()) {
        // Ids are compared as numbers through Long.decode, so decimal and hex forms of the same id
        // match. A mismatch only prints a warning and the build goes on.
        String[] v = fin.get(e.getKey());
        if (v == null) unused++;
        else if (Long.decode(v[1]).longValue() != Long.decode(e.getValue()).longValue()) bad.add(e.getKey() + " got " + v[1] + " want " + e.getValue());
      }
      System.out.println("[android-prep] hand-written R: " + (stable.size() - unused) + " ids linked as pinned, "
          + unused + " names without a resource");
      if (!bad.isEmpty()) System.out.println("[android-prep] WARNING: " + bad.size() + " hand-written R ids do not match"
          + " the linked resources: " + bad);
    }
    // The whole generated folder is cleared, so R classes of packages dropped since the last run
    // disappear. Files.copy below, which has no REPLACE option, then never meets an existing file.
    deleteTree(gen);
    // The LinkedHashSet copies each package once: the extra packages first, then the app. Packages
    // with a hand-written R are removed so that file is the only R for them.
    Set<String> fullR = new LinkedHashSet<>(extraPackages);
    fullR.add(appPackage);
    fullR.removeAll(keptPackages);
    for (String pkg : fullR) {
      Path src = rJava.resolve(pkg.replace('.', '/') + "/R.java"), dst = gen.resolve(pkg.replace('.', '/') + "/R.java");
      Files.createDirectories(dst.getParent());
      Files.copy(src, dst);
    }
    Map<String, Map<String, Map<String, String>>> libR = new TreeMap<>();   // pkg -> type -> name -> decl
    int missing = 0;
    for (Map.Entry<Path, List<String>> e : aarRtxt.entrySet()) {
      String pkg = aarPackage.get(e.getKey());
      // AARs without a manifest package are skipped, and so are packages whose R is already full
      // or hand-written.
      if (pkg == null || fullR.contains(pkg) || keptPackages.contains(pkg)) continue;
      for (String l : e.getValue()) {
        String[] p = l.trim().split(" ", 4);
        // Lines with fewer than three fields, such as blank ones, carry no symbol.
        if (p.length < 3) continue;
        String[] v = fin.get(p[1] + "/" + p[2]);
        // A symbol the link did not produce gets 0, or an empty array for int[], and is counted in
        // missing. For example "int attr foo 0x7f040001" with no "attr/foo" in fin becomes "int
        // foo = 0".
        if (v == null) missing++;
        String decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + (v == null ? "{ }" : v[1])
            : "int " + p[2] + " = " + (v == null ? "0" : v[1]);
        // TreeMaps sort packages, types and names so the generated source is the same on every
        // run. When two AARs share a package, a name they both declare keeps the later AAR's
        // declaration.
        libR.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl);
      }
    }
    for (Map.Entry<String, Map<String, Map<String, String>>> e : libR.entrySet()) {
      StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrep.java from the AAR's R.txt and the linked ids. */\n");
      sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Map<String, String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String d : t.getValue().values()) sb.append("    public static final ").append(d).append(";\n");
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path dst = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
      Files.createDirectories(dst.getParent());
      Files.writeString(dst, sb.toString());
    }

    // 5. Robolectric's build-system API file
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidPrep.java"); }

    System.out.printf("[android-prep] %d main + %d test-only AARs (%d newly unpacked into classes dirs), %d res packages"
        + " + app linked against API %d into %s; R for %s + %d library packages (%d symbols without an id); %d ms%n",
        mainAars.size(), testAars.size(), extracted, flats.size(), frameworkApi, base.relativize(apk), fullR, libR.size(),
        missing, System.currentTimeMillis() - t0);
    if (!stripped.isEmpty()) System.out.println("[android-prep] removed too-new framework attributes: " + stripped);
  }

  // ---- classes -------------------------------------------------------------------------------
  static int extractClasses(Path aar, Path into) throws IOException {
    // Each AAR gets one stamp per destination directory, e.g. "foo.aar.classes", so extraction
    // into classes and into test-classes is tracked separately.
    Path stamp = work.resolve("stamps/" + aar.getFileName() + "." + into.getFileName());
    // The destination is unpacked again when it is missing even though the stamp survived.
    if (upToDate(stamp, aar) && Files.isDirectory(into)) return 0;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          // The nested jar is read straight from the AAR's stream, without a temporary file.
          try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry j; (j = jar.getNextEntry()) != null; ) {
              String jn = j.getName();
              // Each jar's manifest would overwrite the previous one's, so it is skipped along
              // with module-info.class.
              if (j.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.endsWith("module-info.class")) continue;
              Path out = into.resolve(jn).normalize();
              // Entries whose normalised path would land outside the destination, for example
              // through "..", are skipped.
              if (!out.startsWith(into)) continue;
              Files.createDirectories(out.getParent());
              // When jars contain the same entry, the one copied later replaces the earlier file.
              Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
    // The stamp is written only after every jar was copied, so an exception part-way leaves no
    // stamp and the next run extracts again.
    Files.writeString(stamp, "");
    return 1;
  }

  // ---- resource preprocessing -----------------------------------------------------------------
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
  /**
   * DOTALL lets a body span lines. The leading \s* is consumed so that deleting a definition
   * leaves no empty line behind.
   */
  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path dir) throws IOException {
    // Only XML files whose own folder name starts with "values" are scanned.
    for (Path f : walk(dir)) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static void filterRes(Path dir) throws IOException {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
      for (Path sub : ds) {
        Matcher m = VERSION_QUALIFIER.matcher(sub.getFileName().toString());
        // Only the top-level folders are checked, using the first -vN in the name. With
        // frameworkApi 29, values-v31 is deleted and counted under "-v31 folders".
        if (m.find() && Integer.parseInt(m.group(1)) > frameworkApi) { deleteTree(sub); count("-v" + m.group(1) + " folders"); }
      }
    }
    for (Path f : walk(dir)) {
      if (!f.toString().endsWith(".xml")) continue;
      String s = Files.readString(f), t = s;
      // Up to 10 rounds let a macro whose body names another macro resolve. An unknown name is
      // left unchanged, and the bound ends the loop when such a reference or a cycle keeps
      // "@macro/" in the text.
      for (int i = 0; i < 10 && t.contains("@macro/"); i++)
        t = replace(t, Pattern.compile("@macro/([A-Za-z0-9_.]+)"), m -> macros.getOrDefault(m.group(1), m.group()));
      t = MACRO.matcher(t).replaceAll("");
      // The order is attr declarations, then style items, then attributes inside tags. The last
      // pattern needs whitespace right before "android:", so the xmlns:android declaration and
      // attributes of other namespaces are untouched.
      t = replace(t, Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>"), m -> keep(m, 1));
      t = replace(t, Pattern.compile("\\s*<item name=\"android:(\\w+)\"\\s*>.*?</item>", Pattern.DOTALL), m -> keep(m, 1));
      t = replace(t, Pattern.compile("\\s+android:(\\w+)\\s*=\\s*(\"[^\"]*\"|'[^']*')"), m -> keep(m, 1));
      // A file is rewritten only when something changed.
      if (!t.equals(s)) Files.writeString(f, t);
    }
  }

  /**
   * Returns the whole match when group g is a public framework attribute, otherwise "". A removal
   * is counted, e.g. android:lStar adds 1 to "android:lStar".
   */
  static String keep(Matcher m, int g) {
    if (publicAttrs.contains(m.group(g))) return m.group();
    count("android:" + m.group(g));
    return "";
  }

  static void count(String what) { stripped.merge(what, 1, Integer::sum); }

  static String replace(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  // ---- hand-written R (appR keep mode) --------------------------------------------------------
  static String readHandWrittenR(Path r, Map<String, String> stable) throws IOException {
    String s = Files.readString(r);
    Matcher pk = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(s);
    if (!pk.find()) fail("no package in " + r);
    String type = null;
    // The parse works line by line: type is the last nested class seen, and a field line must hold
    // the whole declaration. Fields before any class, and styleable fields (arrays and index
    // values, not ids), are ignored.
    for (String l : s.split("\n")) {
      Matcher c = Pattern.compile("static final class (\\w+)").matcher(l);
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = Pattern.compile("static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(l);
      if (f.find() && type != null && !type.equals("styleable"))
        stable.put(type + "/" + f.group(1), String.format("0x%08x", Long.decode(f.group(2))));
    }
    return pk.group(1);
  }

  // ---- helpers --------------------------------------------------------------------------------
  static List<String> run(List<String> cmd, boolean capture) throws IOException, InterruptedException {
    // stderr is merged into stdout so a single reader drains all output and the process cannot
    // stall on an unread pipe.
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process p;
    // fail exits the JVM. The return only keeps p definitely assigned.
    try { p = pb.start(); } catch (IOException e) { fail("cannot run " + cmd.get(0) + " (apt-get install aapt): " + e.getMessage()); return null; }
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      // All output is read before waitFor. Output that is not captured is echoed with an [aapt2]
      // prefix.
      for (String l; (l = r.readLine()) != null; ) { if (capture) out.add(l); else System.out.println("[aapt2] " + l); }
    }
    // A non-zero exit ends the build, and the failed command is printed with each -R argument on
    // its own line.
    if (p.waitFor() != 0) fail("command failed (" + p.exitValue() + "): " + String.join(" ", cmd).replace(" -R ", "\n  -R "));
    return out;
  }

  static List<String> split(String s) {
    // For example "a, b:c" gives [a, b, c], while null or blank gives an empty list.
    return s == null || s.isBlank() ? List.of() : Arrays.stream(s.split("[,:\\s]+")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
  }

  static List<Path> list(Path dir, String ext) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    // The result is sorted so the AAR order, and with it the -R link order, is the same on every
    // run. A missing directory gives an empty list.
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }

  static List<Path> walk(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
  }

  static boolean upToDate(Path out, Path in) throws IOException {
    // An output whose modification time equals the input's counts as up to date.
    return Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) >= 0;
  }

  static String read(ZipFile z, ZipEntry e) throws IOException {
    try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    for (Path f : walk(from)) {
      Path out = to.resolve(from.relativize(f).toString());
      Files.createDirectories(out.getParent());
      Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their parents, which Files.delete needs because it
      // refuses non-empty directories.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  /**
   * Prints the message and exits with status 1, so code after a call to fail never runs.
   */
  static void fail(String msg) { System.err.println("[android-prep] ERROR: " + msg); System.exit(1); }
}
