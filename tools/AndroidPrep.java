import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain Maven build (run by exec-maven-plugin in generate-sources, with
 * `java tools/AndroidPrep.java key=value ...`; Java's single-file source launcher, no dependencies).
 *
 * <ol>
 *   <li>Maven puts no AAR on a class path, so every AAR listed in mainAars (compile scope) has its
 *       classes.jar (and libs/*.jar) unpacked into target/classes, every AAR only in testAars into
 *       target/test-classes. Files unpacked by an earlier run for an AAR that is gone are deleted.
 *   <li>The app's res/ and every main AAR's res/ are compiled together by Debian's aapt against
 *       framework-res.apk into one resource APK (android_resource_apk for Robolectric), and R.java
 *       is generated for the app package and for each AAR package that has resources (R.txt).
 *       aapt (v1) is older than the aapt2 the libraries were built with, so their values XML is
 *       lightly rewritten first (see sanitizeValues and writeIdsRes).
 * </ol>
 * Each part is skipped when its inputs are unchanged, and R.java files are rewritten only when
 * their content changes, so an incremental build does not recompile them.
 */
public class AndroidPrep {
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path build = Paths.get(req("buildDir"));
    Path aarDir = build.resolve("aars");
    Files.createDirectories(aarDir);

    List<Path> mainAars = readList(req("mainAars"));
    List<Path> testAars = new ArrayList<>(readList(req("testAars")));
    testAars.removeAll(mainAars);
    // An AAR rewritten by tools/Jetify.java (same file name in jetifiedDir) replaces the original.
    if (opt.containsKey("jetifiedDir")) {
      Path jd = Paths.get(opt.get("jetifiedDir"));
      mainAars.replaceAll(a -> Files.exists(jd.resolve(a.getFileName())) ? jd.resolve(a.getFileName()) : a);
    }

    long t0 = System.currentTimeMillis();
    int changed = 0;
    changed += unpackClasses(mainAars, Paths.get(req("classesDir")), aarDir.resolve("main.state"));
    changed += unpackClasses(testAars, Paths.get(req("testClassesDir")), aarDir.resolve("test.state"));

    // Resource part: res/ + AndroidManifest.xml + R.txt of each main AAR.
    List<Path> resDirs = new ArrayList<>();
    Set<String> extraPackages = new TreeSet<>();
    String appPackage = req("package");
    for (Path aar : mainAars) {
      Path dir = extractResources(aar, aarDir);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
      Path rtxt = dir.resolve("R.txt");
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
        String pkg = manifestPackage(manifest);
        if (pkg != null && !pkg.equals(appPackage)) extraPackages.add(pkg);
      }
    }

    // Packages of the app's own code that use the app's resources under their own R class.
    for (String pkg : opt.getOrDefault("extraPackages", "").split(":")) if (!pkg.isEmpty()) extraPackages.add(pkg);

    Path manifest = Paths.get(req("manifest"));
    Path appRes = Paths.get(req("resDir"));
    // aapt (v1) rejects "@id/x" before the "@+id/x" that creates it (aapt2 allows it, and library
    // layouts rely on that): declare every "@+id/" name up front in a generated values file.
    List<Path> idSources = new ArrayList<>(resDirs);
    if (Files.isDirectory(appRes)) idSources.add(0, appRes);
    resDirs.add(writeIdsRes(idSources, aarDir.resolve("_ids/res")));
    Path assets = Paths.get(opt.getOrDefault("assetsDir", "src/main/assets"));
    Path apk = Paths.get(req("resourceApk"));
    Path genDir = Paths.get(req("genDir"));

    List<String> cmd = new ArrayList<>(List.of(
        opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", req("frameworkRes")));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    String extra = opt.getOrDefault("aaptArgs", "").trim();
    if (!extra.isEmpty()) cmd.addAll(Arrays.asList(extra.split("\\s+")));
    Path tmpGen = build.resolve("aapt-gen.tmp");
    cmd.addAll(List.of("-J", tmpGen.toString(), "-F", apk.toString()));

    // Fingerprint of everything aapt reads.
    StringBuilder fp = new StringBuilder(String.join("\u0000", cmd));
    fingerprintTree(fp, manifest);
    fingerprintTree(fp, appRes);
    fingerprintTree(fp, assets);
    for (Path a : mainAars) fingerprintTree(fp, a);
    Path stamp = aarDir.resolve("aapt.stamp");
    String hash = sha(fp.toString());
    boolean upToDate = Files.exists(apk) && Files.isDirectory(genDir) && Files.exists(stamp)
        && Files.readString(stamp).equals(hash);
    if (!upToDate) {
      if (!Files.exists(Paths.get(req("frameworkRes")))) {
        System.err.println("[AndroidPrep] " + req("frameworkRes") + " not found: apt-get install aapt android-framework-res");
        System.exit(1);
      }
      deleteTree(tmpGen);
      Files.createDirectories(tmpGen);
      Files.createDirectories(apk.getParent());
      Files.deleteIfExists(apk);
      if (Boolean.parseBoolean(opt.getOrDefault("verbose", "false"))) System.out.println(String.join(" ", cmd));
      Process p;
      try {
        p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      } catch (IOException e) {
        System.err.println("[AndroidPrep] cannot run " + cmd.get(0) + " (" + e.getMessage()
            + "): apt-get install aapt android-framework-res");
        System.exit(1);
        return;
      }
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      int rc = p.waitFor();
      if (rc != 0) {
        System.err.println(out);
        System.err.println("[AndroidPrep] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
        System.exit(1);
      }
      int n = syncTree(tmpGen, genDir);
      deleteTree(tmpGen);
      Files.writeString(stamp, hash);
      System.out.println("[AndroidPrep] aapt: " + resDirs.size() + " library res dirs, R for "
          + (extraPackages.size() + 1) + " packages (" + n + " R.java changed) -> " + apk);
    } else {
      System.out.println("[AndroidPrep] resources up to date");
    }
    System.out.println("[AndroidPrep] AAR classes: " + mainAars.size() + " main, " + testAars.size()
        + " test-only (" + changed + " re-unpacked); " + (System.currentTimeMillis() - t0) + " ms");
  }

  static String req(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  /** dependency:build-classpath output: paths joined by the platform path separator. */
  static List<Path> readList(String file) throws IOException {
    Path f = Paths.get(file);
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator)))
        .map(String::trim).filter(x -> x.endsWith(".aar")).map(Paths::get)
        .collect(Collectors.toCollection(ArrayList::new));
  }

  /**
   * Unpacks classes.jar and libs/*.jar of each AAR into dest. The state file remembers, per AAR,
   * its fingerprint and the files written, so unchanged AARs are skipped and removed ones cleaned.
   */
  static int unpackClasses(List<Path> aars, Path dest, Path stateFile) throws IOException {
    Map<String, List<String>> state = new LinkedHashMap<>();
    if (Files.exists(stateFile)) {
      String key = null;
      for (String line : Files.readAllLines(stateFile)) {
        if (line.startsWith("AAR ")) { key = line.substring(4); state.put(key, new ArrayList<>()); }
        else if (key != null && !line.isEmpty()) state.get(key).add(line);
      }
    }
    Map<String, List<String>> next = new LinkedHashMap<>();
    int changed = 0;
    boolean destFresh = !Files.isDirectory(dest);
    for (Path aar : aars) {
      String key = aar.toAbsolutePath() + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
      List<String> old = state.remove(key);
      if (old != null && !destFresh && old.stream().allMatch(f -> Files.exists(dest.resolve(f)))) {
        next.put(key, old);
        continue;
      }
      List<String> written = new ArrayList<>();
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                String jn = je.getName();
                if (je.isDirectory() || skipInJar(jn)) continue;
                Path out = dest.resolve(jn).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                written.add(jn);
              }
            }
          }
        }
      }
      next.put(key, written);
      changed++;
    }
    // AARs gone since last run: delete what they had put there (unless another AAR wrote it too).
    Set<String> keep = next.values().stream().flatMap(List::stream).collect(Collectors.toSet());
    for (List<String> files : state.values())
      for (String f : files) if (!keep.contains(f)) Files.deleteIfExists(dest.resolve(f));
    try (BufferedWriter w = Files.newBufferedWriter(stateFile)) {
      for (Map.Entry<String, List<String>> e : next.entrySet()) {
        w.write("AAR " + e.getKey() + "\n");
        for (String f : e.getValue()) w.write(f + "\n");
      }
    }
    return changed;
  }

  static boolean skipInJar(String n) {
    String u = n.toUpperCase(Locale.ROOT);
    return u.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
        || (u.startsWith("META-INF/") && (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA")));
  }

  /** Extracts res/, AndroidManifest.xml and R.txt of an AAR into aars/NAME/ (once per AAR file). */
  static Path extractResources(Path aar, Path aarDir) throws IOException {
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = aarDir.resolve(name);
    Path marker = dir.resolve(".extracted");
    String key = SANITIZER_VERSION + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
    if (Files.exists(marker) && Files.readString(marker).equals(key)) return dir;
    deleteTree(dir);
    Files.createDirectories(dir);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path out = dir.resolve(n).normalize();
          if (!out.startsWith(dir)) continue;
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) {
            if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
              Files.writeString(out, sanitizeValues(new String(in.readAllBytes(), StandardCharsets.UTF_8)),
                  StandardCharsets.UTF_8);
            } else {
              Files.copy(in, out);
            }
          }
        }
      }
    }
    Files.writeString(marker, key);
    return dir;
  }

  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  static Path writeIdsRes(List<Path> resDirs, Path out) throws IOException {
    Set<String> ids = new TreeSet<>();
    for (Path r : resDirs) {
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = PLUS_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    b.append("</resources>\n");
    Path f = out.resolve("values/prep_ids.xml");
    Files.createDirectories(f.getParent());
    if (!Files.exists(f) || !Files.readString(f).equals(b.toString())) Files.writeString(f, b.toString());
    return out;
  }

  static final int SANITIZER_VERSION = 2;
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)(/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\sformat=\"[^\"]*\"");

  /**
   * Rewrites library values XML written for aapt2 into what aapt (v1) accepts:
   * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a framework attribute
   * re-declared with a format in a declare-styleable ({@code <attr name="android:x" format="y"/>})
   * loses the format (aapt says "Attribute android:x has already been defined"), and a fraction
   * written as a dimen ({@code <dimen name="x">30%</dimen>}) is declared with format="fraction".
   */
  static String sanitizeValues(String xml) {
    xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item$1 type=\"dimen\" format=\"fraction\">$2</item>");
    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1/>");
    Matcher m = ANDROID_ATTR.matcher(xml);
    StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
    m.appendTail(b);
    return b.toString();
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void fingerprintTree(StringBuilder fp, Path p) throws IOException {
    if (!Files.exists(p)) { fp.append("\u0000-").append(p); return; }
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
        fp.append('\u0000').append(f).append('|').append(Files.size(f)).append('|')
            .append(Files.getLastModifiedTime(f).toMillis());
    }
  }

  /** Copies changed files from src to dst, deletes files gone from src; returns files written. */
  static int syncTree(Path src, Path dst) throws IOException {
    Files.createDirectories(dst);
    Set<Path> seen = new HashSet<>();
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        seen.add(rel);
        Path out = dst.resolve(rel);
        byte[] data = Files.readAllBytes(f);
        if (Files.exists(out) && Arrays.equals(data, Files.readAllBytes(out))) continue;
        Files.createDirectories(out.getParent());
        Files.write(out, data);
        n++;
      }
    }
    try (Stream<Path> s = Files.walk(dst)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
        if (!seen.contains(dst.relativize(f))) Files.delete(f);
    }
    return n;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static String sha(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    StringBuilder b = new StringBuilder();
    for (byte x : d) b.append(String.format("%02x", x));
    return b.toString();
  }
}
