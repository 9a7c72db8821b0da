/*
 * Checks the message bundle in two ways. A scan reads every .java file under src/main/java of the
 * working directory and of each of its immediate subdirectories, pulls out each string literal
 * that names a "message." key, and requires each key to be in I18NListener.bd. A second test
 * builds an AAButton and an AAJMenuItem and checks that their text follows the locale switches of
 * I18NBundle. The @After method switches back to the US locale, so a failing switch test does not
 * leave German texts for later tests.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAJMenuItem;
import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.view.component.I18NListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class MessageBundleTest {

	@After
	public void backToEnglish() {
		I18NBundle.changeUS();
	}

	/**
	 * Every "message.*" key a source names (also in the "key[suffix]" and "[prefix]key" forms)
	 * must have a text in the bundle.
	 */
	@Test
	public void everyKeyNamedInTheCodeResolves() throws IOException {
		// Matches a double-quoted literal; group 1 is its body with escapes left as written, and
		// an escaped quote does not end the match.
		Pattern literal = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
		TreeSet<String> missing = new TreeSet<String>();
		int found = 0;
		for (File source : javaSources()) {
			String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
			Matcher m = literal.matcher(text);
			while (m.find()) {
				String key = m.group(1);
				// A "[prefix]key" literal such as "[x]message.close" is cut to "message.close".
				// Since the text starts with "[", the check only requires a closing bracket to
				// exist.
				if (key.startsWith("[") && key.indexOf(']') > 0) {
					key = key.substring(key.indexOf(']') + 1);
				}
				// A bare "message." with nothing after it names no key and is skipped.
				if (!key.startsWith("message.") || key.length() == "message.".length()) {
					continue;
				}
				// A trailing "[suffix]" is removed only when the last "]" comes after the last
				// "[", so "message.close[:]" becomes "message.close", the form the switch test
				// gives AAButton.
				int i = key.lastIndexOf('[');
				if (i != -1 && key.lastIndexOf(']') > i) {
					key = key.substring(0, i);
				}
				key = key.trim();
				found++;
				if (!I18NListener.bd.containsKey(key)) {
					missing.add(key);
				}
			}
		}
		// A lower bound on the keys found, so a scan that reads few or no sources fails instead of
		// passing with nothing missing.
		assertTrue(found > 500);
		assertEquals("keys without text: " + missing, 0, missing.size());
	}

	/**
	 * A switch relabels the registered components from the shipped bundle of the new locale.
	 */
	@Test
	public void languageSwitchRelabelsComponents() {
		AAButton button = new AAButton("message.close[:]");
		AAJMenuItem item = new AAJMenuItem("message.cancel");
		assertEquals("Close:", button.getText());

		I18NBundle.changeDE();
		assertEquals("Schließen:", button.getText());
		assertEquals("Abbrechen", item.getText());

		I18NBundle.changeUS();
		assertEquals("Close:", button.getText());
	}

	/**
	 * Collects from src/main/java of the working directory and of each direct child directory that
	 * has one.
	 */
	private static List<File> javaSources() {
		List<File> result = new ArrayList<File>();
		collect(new File("src/main/java"), result);
		File[] parts = new File(".").listFiles();
		for (File part : parts) {
			File src = new File(part, "src/main/java");
			if (src.isDirectory()) {
				collect(src, result);
			}
		}
		return result;
	}

	private static void collect(File dir, List<File> result) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				collect(f, result);
			} else if (f.getName().endsWith(".java")) {
				result.add(f);
			}
		}
	}
}
