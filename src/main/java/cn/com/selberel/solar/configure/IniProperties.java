package cn.com.selberel.solar.configure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The ini-style property file: "[SECTION]" lines open a section, "Key=Value" lines follow, lines
 * starting with '#' or ';' are comments. store() writes the lines back in their order, comments
 * included, with the values set since.
 */
public class IniProperties {

	private String filename;

	private List<String> lines = new ArrayList<String>();

	public IniProperties() {
	}

	public IniProperties(String filename) throws IOException {
		this.filename = filename;
		load();
	}

	public void load() throws IOException {
		List<String> read = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				read.add(line);
			}
		} finally {
			reader.close();
		}
		lines = read;
	}

	/**
	 * @return the value of key in section, trimmed; null when either is absent
	 */
	public synchronized String getProperty(String section, String key) {
		int index = findKey(section, key);
		if (index < 0) {
			return null;
		}
		String line = lines.get(index);
		return line.substring(line.indexOf('=') + 1).trim();
	}

	/**
	 * Replaces the value of key in section, or adds the key at the end of the section, or adds
	 * the section at the end of the file. A null value is written as an empty one.
	 */
	public synchronized void setProperty(String section, String key, String value) {
		String line = key + "=" + (value == null ? "" : value);
		int index = findKey(section, key);
		if (index >= 0) {
			lines.set(index, line);
			return;
		}
		int start = findSection(section);
		if (start < 0) {
			lines.add("[" + section + "]");
			lines.add(line);
			return;
		}
		int last = start;
		for (int i = start + 1; i < lines.size() && !isSection(lines.get(i)); i++) {
			if (keyOf(lines.get(i)) != null) {
				last = i;
			}
		}
		lines.add(last + 1, line);
	}

	/**
	 * Writes the lines back to the file they were read from.
	 */
	public synchronized void store() throws IOException {
		File file = new File(filename);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			for (String line : lines) {
				writer.write(line);
				writer.write(System.getProperty("line.separator"));
			}
		} finally {
			writer.close();
		}
	}

	private int findSection(String section) {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (isSection(line) && line.substring(1, line.indexOf(']')).trim().equalsIgnoreCase(section)) {
				return i;
			}
		}
		return -1;
	}

	private int findKey(String section, String key) {
		int start = findSection(section);
		if (start < 0) {
			return -1;
		}
		for (int i = start + 1; i < lines.size() && !isSection(lines.get(i)); i++) {
			if (key.equalsIgnoreCase(keyOf(lines.get(i)))) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isSection(String line) {
		String trimmed = line.trim();
		return trimmed.startsWith("[") && trimmed.indexOf(']') > 0;
	}

	private static String keyOf(String line) {
		String trimmed = line.trim();
		if (trimmed.length() == 0 || trimmed.startsWith("#") || trimmed.startsWith(";") || trimmed.indexOf('=') < 0) {
			return null;
		}
		return trimmed.substring(0, trimmed.indexOf('=')).trim();
	}
}
