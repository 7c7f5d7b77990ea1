package app.translit;

import app.ui.input.KeyEventDispatcher;

import Q3.s_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t3.g_2;
import u3.n_2;
import u3.o_2;
import u3.u_2;
import u3.v_2;
import u3.z_2;

public final class ShellRuntime {
   /**
    * INSTANCE is declared before the static block, so it is already set when the "ru" rule
    * captures it. Static initializers run in textual order, so moving this field below the block
    * would leave that reference null.
    */
   public static final ShellRuntime INSTANCE = new ShellRuntime();
   public static final Object latinLetterNames;
   public static final Object cyrillicLetterNames;
   public static final List latinTechTerms;
   public static final Object localeRules;
   public static final HashMap cache;

   static {
      // Keys are only the uppercase chars 'A' to 'Z', 26 entries, with no lowercase keys.
      latinLetterNames = z_2.P(new g_2[]{new g_2('A', "ey"), new g_2('B', "bi"), new g_2('C', "si"), new g_2('D', "di"), new g_2('E', "i"), new g_2('F', "ef"), new g_2('G', "ci"), new g_2('H', "eyç"), new g_2('I', "ay"), new g_2('J', "cey"), new g_2('K', "key"), new g_2('L', "el"), new g_2('M', "em"), new g_2('N', "en"), new g_2('O', "ou"), new g_2('P', "pi"), new g_2('Q', "kyu"), new g_2('R', "ar"), new g_2('S', "es"), new g_2('T', "ti"), new g_2('U', "yu"), new g_2('V', "vi"), new g_2('W', "dabl-yu"), new g_2('X', "eks"), new g_2('Y', "vay"), new g_2('Z', "zi")});
      // This map uses the same Latin letter keys as the Latin map, and only the spoken names are
      // in Cyrillic.
      cyrillicLetterNames = z_2.P(new g_2[]{new g_2('A', "эй"), new g_2('B', "би"), new g_2('C', "си"), new g_2('D', "ди"), new g_2('E', "и"), new g_2('F', "эф"), new g_2('G', "джи"), new g_2('H', "эйч"), new g_2('I', "ай"), new g_2('J', "джей"), new g_2('K', "кей"), new g_2('L', "эл"), new g_2('M', "эм"), new g_2('N', "эн"), new g_2('O', "оу"), new g_2('P', "пи"), new g_2('Q', "кью"), new g_2('R', "ар"), new g_2('S', "эс"), new g_2('T', "ти"), new g_2('U', "ю"), new g_2('V', "ви"), new g_2('W', "дабл-ю"), new g_2('X', "экс"), new g_2('Y', "уай"), new g_2('Z', "зи")});
      // Longer terms mostly come before shorter ones they contain, such as "claude code" before
      // "claude", "node.js" before "node", and "github" before "git". "ok"/"okay" and
      // "sql"/"mysql" run the other way.
      latinTechTerms = n_2.K(new g_2[]{new g_2("claude code", "klod kod"), new g_2("claude", "klod"), new g_2("vs code", "vi-es kod"), new g_2("vscode", "vi-es kod"), new g_2("code", "kod"), new g_2("wi-fi", "vay-fay"), new g_2("wifi", "vay-fay"), new g_2("e-mail", "imeyl"), new g_2("email", "imeyl"), new g_2("ok", "okey"), new g_2("okay", "okey"), new g_2("github", "githab"), new g_2("gitlab", "gitleb"), new g_2("git", "git"), new g_2("docker", "dokır"), new g_2("nginx", "enciniks"), new g_2("node.js", "nod ceyes"), new g_2("nodejs", "nod ceyes"), new g_2("node", "nod"), new g_2("npm", "en-pi-em"), new g_2("python", "paytın"), new g_2("javascript", "cava skript"), new g_2("typescript", "tayp skript"), new g_2("kotlin", "kotlin"), new g_2("java", "cava"), new g_2("json", "ceyson"), new g_2("html", "eyç-ti-em-el"), new g_2("css", "si-es-es"), new g_2("js", "cey-es"), new g_2("php", "pi-eyç-pi"), new g_2("sql", "es-kyu-el"), new g_2("mysql", "may es-kyu-el"), new g_2("mariadb", "mariya di-bi"), new g_2("postgresql", "postqres"), new g_2("apk", "ey-pi-key"), new g_2("adb", "ey-di-bi"), new g_2("ssh", "es-es-eyç"), new g_2("linux", "linuks"), new g_2("ubuntu", "ubuntu"), new g_2("localhost", "lokalhost"), new g_2("cloudflare", "klaudfleyr"), new g_2("google", "qugl"), new g_2("gemini", "cemini"), new g_2("whatsapp", "vatsap"), new g_2("youtube", "yutub"), new g_2("telegram", "teleqram"), new g_2("iphone", "ayfon"), new g_2("xiaomi", "şaomi"), new g_2("app", "epp"), new g_2("update", "apdeyt"), new g_2("online", "onlayn"), new g_2("offline", "oflayn"), new g_2("backend", "bekend"), new g_2("frontend", "frontend"), new g_2("deploy", "diploy"), new g_2("commit", "kommit"), new g_2("push", "puş"), new g_2("pull", "pul"), new g_2("build", "bild"), new g_2("debug", "dibaq"), new g_2("install", "instol"), new g_2("download", "daunlod"), new g_2("upload", "aplod"), new g_2("cache", "keş"), new g_2("browser", "brauzer"), new g_2("token", "token"), new g_2("script", "skript"), new g_2("workflow", "vorkflou"), new g_2("domain", "domen"), new g_2("tunnel", "tunel"), new g_2("website", "veb sayt"), new g_2("web", "veb"), new g_2("readme", "ridmi")});
      // Turkish terms are derived from the Azerbaijani ones: ə -> e, q -> g, x -> h
      ArrayList turkishTechTerms = new ArrayList<>(o_2.O(latinTechTerms));
      for (g_2 pair : (List<g_2>) latinTechTerms) {
         String term = (String) pair.a;
         // Each replacement outputs a letter the later steps don't touch, so the order of the
         // three is free. For example, "teleqram" becomes "telegram", "dibaq" becomes "dibag", and
         // "klod" stays the same.
         String spoken = s_2.a0(s_2.a0(s_2.a0((String) pair.b, 'ə', 'e'), 'q', 'g'), 'x', 'h');
         turkishTechTerms.add(new g_2(term, spoken));
      }
      // This list is not parallel to the Latin one. It adds "android", "server" and "terminal",
      // lacks "upload", "workflow" and "readme", and gives "app", "install" and "download" as
      // Russian words, not sound-alikes.
      List cyrillicTechTerms = n_2.K(new g_2[]{new g_2("claude code", "клод код"), new g_2("claude", "клод"), new g_2("vs code", "ви-эс код"), new g_2("vscode", "ви-эс код"), new g_2("code", "код"), new g_2("wi-fi", "вай-фай"), new g_2("wifi", "вай-фай"), new g_2("e-mail", "имейл"), new g_2("email", "имейл"), new g_2("ok", "окей"), new g_2("okay", "окей"), new g_2("github", "гитхаб"), new g_2("gitlab", "гитлаб"), new g_2("git", "гит"), new g_2("docker", "докер"), new g_2("nginx", "энджинкс"), new g_2("node.js", "нод джей-эс"), new g_2("nodejs", "нод джей-эс"), new g_2("node", "нод"), new g_2("npm", "эн-пи-эм"), new g_2("python", "пайтон"), new g_2("javascript", "джаваскрипт"), new g_2("typescript", "тайпскрипт"), new g_2("kotlin", "котлин"), new g_2("java", "джава"), new g_2("json", "джейсон"), new g_2("html", "эйч-ти-эм-эл"), new g_2("css", "си-эс-эс"), new g_2("js", "джей-эс"), new g_2("php", "пи-эйч-пи"), new g_2("sql", "эс-кью-эл"), new g_2("mysql", "май-эс-кью-эл"), new g_2("mariadb", "мария ди-би"), new g_2("postgresql", "постгрес"), new g_2("apk", "эй-пи-кей"), new g_2("adb", "эй-ди-би"), new g_2("ssh", "эс-эс-эйч"), new g_2("linux", "линукс"), new g_2("ubuntu", "убунту"), new g_2("localhost", "локалхост"), new g_2("cloudflare", "клаудфлэр"), new g_2("google", "гугл"), new g_2("gemini", "джемини"), new g_2("whatsapp", "ватсап"), new g_2("youtube", "ютуб"), new g_2("telegram", "телеграм"), new g_2("iphone", "айфон"), new g_2("xiaomi", "сяоми"), new g_2("android", "андроид"), new g_2("server", "сервер"), new g_2("terminal", "терминал"), new g_2("app", "приложение"), new g_2("update", "апдейт"), new g_2("online", "онлайн"), new g_2("offline", "офлайн"), new g_2("backend", "бэкенд"), new g_2("frontend", "фронтенд"), new g_2("deploy", "деплой"), new g_2("commit", "коммит"), new g_2("push", "пуш"), new g_2("pull", "пул"), new g_2("build", "билд"), new g_2("debug", "дебаг"), new g_2("install", "установка"), new g_2("download", "загрузка"), new g_2("cache", "кэш"), new g_2("browser", "браузер"), new g_2("token", "токен"), new g_2("script", "скрипт"), new g_2("domain", "домен"), new g_2("tunnel", "туннель"), new g_2("website", "сайт"), new g_2("web", "веб")});
      // The "ru" rule also takes a link word and an entry naming latinToCyrillic(String) returning
      // String. That name and descriptor are plain strings, so renaming or changing that method is
      // not checked here. "az" and "tr" share one letter map and differ only in their term lists
      // and dot word.
      localeRules = z_2.P(new g_2("az", new LocaleRule((Map) latinLetterNames, latinTechTerms, "nöqtə")), new g_2("tr", new LocaleRule((Map) latinLetterNames, turkishTechTerms, "nokta")), new g_2("ru", new LocaleRule((Map) cyrillicLetterNames, cyrillicTechTerms, "ссылка", "точка", new KeyEventDispatcher(1, INSTANCE, ShellRuntime.class, "latinToCyrillic", "latinToCyrillic(Ljava/lang/String;)Ljava/lang/String;", 0, 8))), new g_2("en", new LocaleRule(v_2.a, u_2.a, "link", "dot", null)));
      // This is a plain HashMap and starts empty, so writes from several threads need outside
      // locking.
      cache = new HashMap<>();
   }
}
