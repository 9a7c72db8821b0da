/*
 * Builds a three-column xlsx translation sheet from the English and Russian message bundles found
 * on the classpath. main loads both property files, takes the English key set, sorts it, and looks
 * up each key in both bundles to build parallel arrays. excelWirte then writes a header row
 * followed by one row per key and saves the workbook to a fixed local path. The English file
 * decides which keys appear; a key missing from the Russian bundle yields an empty cell.
 */
package cn.com.selberel.solar.test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Test3 {
    public static void main(String[] args) {
        Properties propUs = new Properties();
        String pathUs = "messages_en_US.properties";
        Properties propRu = new Properties();
        String pathRu = "messages_ru_RU.properties";
        Collection<Object> valuesUs = getValues(propUs, pathUs);
        Collection<Object> valuesRu = getValues(propRu, pathRu);
        // Keys come only from the English bundle, so entries that exist only in the Russian file
        // are left out of the sheet.
        Set<Object> keys = getkeys(propUs, pathUs);
        Object[] keysArr = keys.toArray();
        // Properties keys loaded from a file are Strings, so this sorts them in natural string
        // order and fixes the row order.
        Arrays.sort(keysArr);
        Object[] valuesUsArr = new Object[keysArr.length];
        Object[] valuesRuArr = new Object[keysArr.length];
        for (int i = 0; i < keysArr.length; i++) {
            valuesUsArr[i] = propUs.get(keysArr[i]);
            // Index i in all three arrays refers to the same key; a Russian lookup returns null
            // when the key is absent.
            valuesRuArr[i] = propRu.get(keysArr[i]);
        }
        System.out.println("keys-length=" + keysArr.length);
        System.out.println("us-length=" + valuesUsArr.length);
        System.out.println("ru-length=" + valuesRuArr.length);
        boolean isOk = excelWirte(keysArr,valuesUsArr,valuesRuArr);
        System.out.println("isOk="+isOk);
    }

    /**
     * excel写操作
     */
    public static boolean excelWirte(Object[] keys,Object[] arrUs,Object[] arrRu ){
        boolean isOk = true;
        String[] title = {"message", "English", "русский"};
        XSSFWorkbook workbook = null;
        FileOutputStream out = null;
        try {
            //创建workbook sheet
            workbook = new XSSFWorkbook();
            XSSFSheet sheet = workbook.createSheet();
            XSSFRow row = sheet.createRow(0);
            XSSFCell cell = null;
            for(int i=0;i<title.length;i++){
                cell = row.createCell(i);
                cell.setCellValue(title[i]);
            }
            //为单元格赋值
            for(int i=1;i<keys.length+1;i++){
                XSSFRow rowValue = sheet.createRow(i);
                XSSFCell cell0 = null;
                XSSFCell cell1 = null;
                XSSFCell cell2 = null;
                cell0 = rowValue.createCell(0);
                cell1 = rowValue.createCell(1);
                cell2 = rowValue.createCell(2);
                cell0.setCellValue(keys[i-1].toString());
                cell1.setCellValue(arrUs[i-1].toString());
                // Only the Russian value is null-checked, because every key came from the English
                // bundle.
                cell2.setCellValue(arrRu[i-1] != null ? arrRu[i-1].toString() : "");
            }
            //创建excel文件
            File excFile = new File("E:\\test.xlsx");
            // createNewFile returns false if the file already exists, and FileOutputStream then
            // overwrites its contents.
            excFile.createNewFile();
            out = new FileOutputStream(excFile);
            workbook.write(out);
            System.out.println(workbook);
            out.close();
        } catch (IOException e) {
            isOk = false;
            e.printStackTrace();
        }
        return isOk;
    }

    public static Collection<Object> getValues(Properties prop, String path) {
        loadProp(prop, path);
        return prop.values();
    }

    private static void loadProp(Properties prop, String path) {
        // The path is resolved from the classpath root by bare file name.
        InputStream in = Test3.class.getClassLoader().getResourceAsStream(path);
        try {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static Set<Object> getkeys(Properties prop, String path) {
        loadProp(prop, path);
        return prop.keySet();
    }
}
