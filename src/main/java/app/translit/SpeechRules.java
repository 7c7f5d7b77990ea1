/*
 * Holds static per-language tables for turning text into a speakable form. These are spelled-out
 * names for the uppercase Latin letters A to Z, ordered lists of technical terms with their spoken
 * forms, and a locale map that bundles them into LanguageRules for az, tr, ru and en. Everything
 * is built once in the static initializer, in dependency order: the letter maps and term lists
 * first, then the derived Turkish list, then localeRules, which reads all of them. A cache keyed
 * by string is created empty alongside.
 */
package app.translit;

import app.ui.input.FunctionReference;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class SpeechRules {
   /**
    * Static fields initialize in textual order, so this runs before the static block and is
    * already non-null when localeRules captures it in the Russian function reference.
    */
   public static final SpeechRules INSTANCE = new SpeechRules();
   /**
    * Maps each Character from 'A' to 'Z' to its English letter name written in Latin script. It is
    * typed as Object and cast to Map where it is used, and the az and tr rules share this same
    * map.
    */
   public static final Object latinLetterNames;
   /**
    * Has the same 26 uppercase keys as latinLetterNames, with the names written in Cyrillic, and
    * is used only by the ru rules.
    */
   public static final Object cyrillicLetterNames;
   /**
    * Pairs of a lowercase term and its spoken form. It is kept as a list so entries keep their
    * order, and some longer terms such as "claude code", "node.js" and "javascript" come before
    * shorter terms they contain.
    */
   public static final List latinTechTerms;
   /**
    * Keyed by language code and built with mapOf, so iteration follows the insertion order az, tr,
    * ru, en.
    */
   public static final Map<String, LanguageRules> localeRules;
   /**
    * Holds, per string key, an ordered list of kotlin Regex objects paired with replacement text.
    */
   public static final HashMap<String, List<Pair<kotlin.text.Regex, String>>> cache;

   static {
      latinLetterNames = MapsKt.mapOf(new Pair[]{new Pair('A', "ey"), new Pair('B', "bi"), new Pair('C', "si"), new Pair('D', "di"), new Pair('E', "i"), new Pair('F', "ef"), new Pair('G', "ci"), new Pair('H', "eyç"), new Pair('I', "ay"), new Pair('J', "cey"), new Pair('K', "key"), new Pair('L', "el"), new Pair('M', "em"), new Pair('N', "en"), new Pair('O', "ou"), new Pair('P', "pi"), new Pair('Q', "kyu"), new Pair('R', "ar"), new Pair('S', "es"), new Pair('T', "ti"), new Pair('U', "yu"), new Pair('V', "vi"), new Pair('W', "dabl-yu"), new Pair('X', "eks"), new Pair('Y', "vay"), new Pair('Z', "zi")});
      cyrillicLetterNames = MapsKt.mapOf(new Pair[]{new Pair('A', "эй"), new Pair('B', "би"), new Pair('C', "си"), new Pair('D', "ди"), new Pair('E', "и"), new Pair('F', "эф"), new Pair('G', "джи"), new Pair('H', "эйч"), new Pair('I', "ай"), new Pair('J', "джей"), new Pair('K', "кей"), new Pair('L', "эл"), new Pair('M', "эм"), new Pair('N', "эн"), new Pair('O', "оу"), new Pair('P', "пи"), new Pair('Q', "кью"), new Pair('R', "ар"), new Pair('S', "эс"), new Pair('T', "ти"), new Pair('U', "ю"), new Pair('V', "ви"), new Pair('W', "дабл-ю"), new Pair('X', "экс"), new Pair('Y', "уай"), new Pair('Z', "зи")});
      latinTechTerms = CollectionsKt.listOf(new Pair[]{new Pair("claude code", "klod kod"), new Pair("claude", "klod"), new Pair("vs code", "vi-es kod"), new Pair("vscode", "vi-es kod"), new Pair("code", "kod"), new Pair("wi-fi", "vay-fay"), new Pair("wifi", "vay-fay"), new Pair("e-mail", "imeyl"), new Pair("email", "imeyl"), new Pair("ok", "okey"), new Pair("okay", "okey"), new Pair("github", "githab"), new Pair("gitlab", "gitleb"), new Pair("git", "git"), new Pair("docker", "dokır"), new Pair("nginx", "enciniks"), new Pair("node.js", "nod ceyes"), new Pair("nodejs", "nod ceyes"), new Pair("node", "nod"), new Pair("npm", "en-pi-em"), new Pair("python", "paytın"), new Pair("javascript", "cava skript"), new Pair("typescript", "tayp skript"), new Pair("kotlin", "kotlin"), new Pair("java", "cava"), new Pair("json", "ceyson"), new Pair("html", "eyç-ti-em-el"), new Pair("css", "si-es-es"), new Pair("js", "cey-es"), new Pair("php", "pi-eyç-pi"), new Pair("sql", "es-kyu-el"), new Pair("mysql", "may es-kyu-el"), new Pair("mariadb", "mariya di-bi"), new Pair("postgresql", "postqres"), new Pair("apk", "ey-pi-key"), new Pair("adb", "ey-di-bi"), new Pair("ssh", "es-es-eyç"), new Pair("linux", "linuks"), new Pair("ubuntu", "ubuntu"), new Pair("localhost", "lokalhost"), new Pair("cloudflare", "klaudfleyr"), new Pair("google", "qugl"), new Pair("gemini", "cemini"), new Pair("whatsapp", "vatsap"), new Pair("youtube", "yutub"), new Pair("telegram", "teleqram"), new Pair("iphone", "ayfon"), new Pair("xiaomi", "şaomi"), new Pair("app", "epp"), new Pair("update", "apdeyt"), new Pair("online", "onlayn"), new Pair("offline", "oflayn"), new Pair("backend", "bekend"), new Pair("frontend", "frontend"), new Pair("deploy", "diploy"), new Pair("commit", "kommit"), new Pair("push", "puş"), new Pair("pull", "pul"), new Pair("build", "bild"), new Pair("debug", "dibaq"), new Pair("install", "instol"), new Pair("download", "daunlod"), new Pair("upload", "aplod"), new Pair("cache", "keş"), new Pair("browser", "brauzer"), new Pair("token", "token"), new Pair("script", "skript"), new Pair("workflow", "vorkflou"), new Pair("domain", "domen"), new Pair("tunnel", "tunel"), new Pair("website", "veb sayt"), new Pair("web", "veb"), new Pair("readme", "ridmi")});
      // Turkish terms are derived from the Azerbaijani ones: ə -> e, q -> g, x -> h
      ArrayList turkishTechTerms = new ArrayList<>(latinTechTerms.size());
      // Walks the Azerbaijani list in order, so the Turkish list has the same length, order and
      // original terms; only the spoken side changes.
      for (Pair pair : (List<Pair>) latinTechTerms) {
         String term = (String) pair.getFirst();
         // For example, "teleqram" becomes "telegram" and "dibaq" becomes "dibag", while "gitleb"
         // passes through unchanged because it contains none of the three letters.
         String spoken = ((String) pair.getSecond()).replace('ə', 'e').replace('q', 'g').replace('x', 'h');
         turkishTechTerms.add(new Pair(term, spoken));
      }
      // The Russian term list is written out directly rather than derived. It adds android, server
      // and terminal, leaves out upload, workflow and readme, and renders app, install and
      // download as Russian words instead of sound-alikes.
      List cyrillicTechTerms = CollectionsKt.listOf(new Pair[]{new Pair("claude code", "клод код"), new Pair("claude", "клод"), new Pair("vs code", "ви-эс код"), new Pair("vscode", "ви-эс код"), new Pair("code", "код"), new Pair("wi-fi", "вай-фай"), new Pair("wifi", "вай-фай"), new Pair("e-mail", "имейл"), new Pair("email", "имейл"), new Pair("ok", "окей"), new Pair("okay", "окей"), new Pair("github", "гитхаб"), new Pair("gitlab", "гитлаб"), new Pair("git", "гит"), new Pair("docker", "докер"), new Pair("nginx", "энджинкс"), new Pair("node.js", "нод джей-эс"), new Pair("nodejs", "нод джей-эс"), new Pair("node", "нод"), new Pair("npm", "эн-пи-эм"), new Pair("python", "пайтон"), new Pair("javascript", "джаваскрипт"), new Pair("typescript", "тайпскрипт"), new Pair("kotlin", "котлин"), new Pair("java", "джава"), new Pair("json", "джейсон"), new Pair("html", "эйч-ти-эм-эл"), new Pair("css", "си-эс-эс"), new Pair("js", "джей-эс"), new Pair("php", "пи-эйч-пи"), new Pair("sql", "эс-кью-эл"), new Pair("mysql", "май-эс-кью-эл"), new Pair("mariadb", "мария ди-би"), new Pair("postgresql", "постгрес"), new Pair("apk", "эй-пи-кей"), new Pair("adb", "эй-ди-би"), new Pair("ssh", "эс-эс-эйч"), new Pair("linux", "линукс"), new Pair("ubuntu", "убунту"), new Pair("localhost", "локалхост"), new Pair("cloudflare", "клаудфлэр"), new Pair("google", "гугл"), new Pair("gemini", "джемини"), new Pair("whatsapp", "ватсап"), new Pair("youtube", "ютуб"), new Pair("telegram", "телеграм"), new Pair("iphone", "айфон"), new Pair("xiaomi", "сяоми"), new Pair("android", "андроид"), new Pair("server", "сервер"), new Pair("terminal", "терминал"), new Pair("app", "приложение"), new Pair("update", "апдейт"), new Pair("online", "онлайн"), new Pair("offline", "офлайн"), new Pair("backend", "бэкенд"), new Pair("frontend", "фронтенд"), new Pair("deploy", "деплой"), new Pair("commit", "коммит"), new Pair("push", "пуш"), new Pair("pull", "пул"), new Pair("build", "билд"), new Pair("debug", "дебаг"), new Pair("install", "установка"), new Pair("download", "загрузка"), new Pair("cache", "кэш"), new Pair("browser", "браузер"), new Pair("token", "токен"), new Pair("script", "скрипт"), new Pair("domain", "домен"), new Pair("tunnel", "туннель"), new Pair("website", "сайт"), new Pair("web", "веб")});
      // az and tr use the three-argument constructor and share latinLetterNames, differing only in
      // term list and trailing word ("nöqtə" versus "nokta"). ru and en use the five-argument
      // constructor: ru supplies a Function1 wrapping INSTANCE.latinToCyrillic, while en passes
      // empty letter and term tables and null in that slot.
      localeRules = MapsKt.mapOf(new Pair("az", new LanguageRules((Map) latinLetterNames, latinTechTerms, "nöqtə")), new Pair("tr", new LanguageRules((Map) latinLetterNames, turkishTechTerms, "nokta")), new Pair("ru", new LanguageRules((Map) cyrillicLetterNames, cyrillicTechTerms, "ссылка", "точка", (Function1) new FunctionReference(1, INSTANCE, SpeechRules.class, "latinToCyrillic", "latinToCyrillic(Ljava/lang/String;)Ljava/lang/String;", 0, 8))), new Pair("en", new LanguageRules(MapsKt.emptyMap(), CollectionsKt.emptyList(), "link", "dot", null)));
      // Created last and left empty; nothing in this initializer adds entries to it.
      cache = new HashMap<>();
   }
}
