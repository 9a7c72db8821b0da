/*
 * Checks the round trip of the settings file. initConfig fills the static config objects of
 * GlobalVariables from a file, updateProperties and properties.store write the in-memory values
 * back, and a second initConfig must read them again. The config objects are static and shared, so
 * before each reread a test moves its in-memory values away from the stored ones. The last test
 * needs a reachable MySQL server, because it must create the PVInverter database and its config
 * table.
 */
package cn.com.selberel.solar.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.dbtools.dbbean.DBConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalVariablesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Call this at most once per test: TemporaryFolder.newFile fails on an existing name, and the
	 * rule gives each test a new folder.
	 */
	private File write(String text) throws Exception {
		File file = tmp.newFile("pv.properties");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void initConfigReadsTheFileAndReadsBackWhatUpdatePropertiesStored() throws Exception {
		InputStream in = GlobalVariables.class.getResourceAsStream("/pv.properties");
		// The \A delimiter matches only at the start of input, so next() returns the whole shipped
		// file as one token.
		String shipped = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Only the exact text DataRecordInterval=60 is replaced, and the later check for 90 shows
		// that the copy, not the shipped default, was read.
		File file = write(shipped.replace("DataRecordInterval=60", "DataRecordInterval=90"));

		GlobalVariables.initConfig(file.getPath());
		assertEquals(90, GlobalVariables.globalConfig.getDataRecordInterval());
		assertEquals("127.0.0.1", GlobalVariables.globalConfig.getDatabaseAddress());
		assertEquals("3306", GlobalVariables.globalConfig.getDatabasePort());
		assertEquals("SolarPower Pro", GlobalVariables.customerConfig.getCustomerName());
		assertEquals(Boolean.FALSE, GlobalVariables.passwordConfig.getAccessRemoteCtrl());

		// the settings pages' write path (SystemService.addSNMPIP, GlobalService.setConfig)
		GlobalVariables.globalConfig.setLoginType("local");
		GlobalVariables.globalConfig.setUpsTreeIpAddress("127.0.0.1;127.0.1");
		GlobalVariables.updateProperties(GlobalVariables.globalConfig);
		GlobalVariables.properties.setProperty("GLOBAL_CONFIG", "Language", "de_DE");
		GlobalVariables.properties.store();

		// These are cleared in memory first, so the values checked after the reread can only come
		// from the file.
		GlobalVariables.globalConfig.setUpsTreeIpAddress("");
		GlobalVariables.globalConfig.setLanguage("en_US");
		GlobalVariables.initConfig(file.getPath());
		assertEquals("127.0.0.1;127.0.1", GlobalVariables.globalConfig.getUpsTreeIpAddress());
		assertEquals("de_DE", GlobalVariables.globalConfig.getLanguage());
		assertEquals(90, GlobalVariables.globalConfig.getDataRecordInterval());
		// LoginType was set in memory above, yet the stored file must not contain that key.
		assertFalse(read(file).contains("LoginType"));
	}

	@Test
	public void aKeyTheSectionLacksIsStoredInItsOwnSection() throws Exception {
		// The SMS section has no Bit key when updateProperties writes the 9600 below.
		File file = write("[SMS]\nComPort=COM1\n\n[PASSWORD]\nAccessRemoteCtrl=false\n");
		GlobalVariables.initConfig(file.getPath());
		GlobalVariables.smsConfig.setBit("9600");
		GlobalVariables.updateProperties(GlobalVariables.smsConfig);

		// Set to 4800 in memory, so the 9600 read back after initConfig must come from the file.
		GlobalVariables.smsConfig.setBit("4800");
		GlobalVariables.initConfig(file.getPath());
		assertEquals("9600", GlobalVariables.smsConfig.getBit());
		assertEquals("COM1", GlobalVariables.smsConfig.getComPort());
		assertEquals(Boolean.FALSE, GlobalVariables.passwordConfig.getAccessRemoteCtrl());
	}

	@Test
	public void aSettingStoredInTheConfigTableReachesGlobalConfig() {
		MySQLDriver driver = new MySQLDriver();
		assertTrue(driver.createDatabase("PVInverter") && driver.createTable(new DBConfig()));
		driver.close();
		// The current value, with 5 as the default, is kept so the finally block can put it back.
		int before = ConfigfromDB.getInt(ConfigfromDB.dataAnalysisInterval, 5);
		try {
			// ConfigfromDB.setValue hands the change on through replaceGolbalConfigFromDB
			assertTrue(ConfigfromDB.setValue(ConfigfromDB.dataAnalysisInterval, "7"));
			assertEquals(7, GlobalVariables.globalConfig.getDataAnalysisInterval());
		} finally {
			ConfigfromDB.setValue(ConfigfromDB.dataAnalysisInterval, String.valueOf(before));
		}
	}
}
