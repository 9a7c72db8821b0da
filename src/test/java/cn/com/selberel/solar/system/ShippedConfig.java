package cn.com.selberel.solar.system;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A fresh copy of the shipped property file, read by GlobalVariables as the settings in force.
 */
public class ShippedConfig {

	public static File load() throws IOException {
		File config = File.createTempFile("pvtest", ".properties");
		config.deleteOnExit();
		InputStream in = GlobalVariables.class.getResourceAsStream("/pv.properties");
		Files.copy(in, config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		GlobalVariables.initConfig(config.getPath());
		return config;
	}
}
