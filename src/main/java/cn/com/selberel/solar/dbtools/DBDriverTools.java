/*
 * Turns a DBTable description into a MySQL CREATE TABLE statement. getCreateTableString walks the
 * fields and asks resultFiledType for each column's type text, which maps the numeric type code
 * through getfieldType. It then appends the primary key and one composite index built by
 * getIndexString. All methods are static and keep no state; MySQLDriver.createTable executes the
 * resulting string.
 */
package cn.com.selberel.solar.dbtools;

import java.util.List;

/**
 * 单表字段参数
 *       生成建表语句
 *
 */
public class DBDriverTools {
    
    public final static String MYSQL_SINGLE = "`";
    
    /**
     * This separates clauses only for readability of the printed statement; MySQL treats it as
     * whitespace.
     */
    private static final String ENTER = "\r\n";
    
    /**
     * MySQL建表语句生成
     * @param table
     * @return
     */
    public static String getCreateTableString(DBTable table){
        // Example: table t with field id (code 4, length 11, not null), field name (code 1, length
        // 20, nullable) and primary key id gives: CREATE TABLE `t`( `id` int(11) NOT NULL
        // AUTO_INCREMENT, `name` varchar(20) DEFAULT NULL, PRIMARY KEY (`id`) ); with CRLF after
        // each clause.
        StringBuffer sb = new StringBuffer();
        sb.append(" CREATE TABLE ")
                .append("`").append(table.getTablename()).append("`")
                .append("(")
                .append(ENTER);
        for (int item = 0; item < table.getFields().size(); item++) {
            DBField field = table.getFields().get(item);
            sb.append("`" + field.getFieldname() + "`")
              .append(" ")
              .append(resultFiledType(field)).append(" ");
            if (field.isAllownull()) {
                sb.append("DEFAULT NULL");
            }else{
                sb.append("NOT NULL");
            }
            // Any column named f_recno, in any letter case, or of type DB_AUTOINT becomes
            // AUTO_INCREMENT. MySQL accepts that only when the column is also part of a key.
            if(field.getFieldname().equalsIgnoreCase("f_recno") || field.getFieldtype() == DBField.DB_AUTOINT){
                sb.append(" AUTO_INCREMENT");
            }
            
            // The last column gets a comma only when a PRIMARY KEY clause follows. Without a
            // primary key, the index clause below supplies its own leading comma, so every
            // combination keeps valid separators.
            if (item != table.getFields().size() - 1) {
                sb.append(",");
            }else if(table.getPrimaryKey() != null && !"".equals(table.getPrimaryKey())){
                sb.append(",");
            }
            sb.append(ENTER);
        }
        if (table.getPrimaryKey() != null && !"".equals(table.getPrimaryKey())) {
            sb.append(" PRIMARY KEY (`").append(table.getPrimaryKey()).append("`").append(")").append(ENTER);
        }
        // All DBIndex columns are combined into one composite key named <table>_index, so a table
        // cannot get several separate indexes this way.
        if(table.getIndecies() != null && table.getIndecies().size() > 0){
            sb.append(" , ")
                .append(" KEY `").append(table.getTablename()).append("_index").append("`").append("(")
                .append(getIndexString(table.getIndecies())).append(")").append(ENTER);
        }
        sb.append(" );");
        return sb.toString();
    }
    
    
    /**
     * 建字段，还需要建字段的参数，属性
     * @param field
     * @return
     */
    public static String resultFiledType(DBField field){
        // For example, code 3 with length 10 and decimal 2 gives double(10,2), while code 1 with
        // length 50 and decimal 0 gives varchar(50).
        String type = getfieldType(field.getFieldtype());
        // datetime columns take no length
        if(field.getFieldtype() != 2){
            type += "(" + field.getFieldlength();
            if(field.getFielddecimal() != 0){
                type += "," +  field.getFielddecimal();
            }
            type +=")";
        }
        return  type ;
    }
    
    /**
     * 获得 index字段串
     * @param list
     * @return
     */
    public static String getIndexString(List<DBIndex> list){
        // Columns a and b produce `a`,`b`. An empty list gives an empty string, but
        // getCreateTableString only calls this after checking that the size is above zero.
        String indexStr = "";
        for(int item =0 ;item < list.size();item ++){
            indexStr += MYSQL_SINGLE + list.get(item).getColumn() + MYSQL_SINGLE;
            if(item != list.size() - 1){
                indexStr += ",";
            }
        }
        return indexStr;
    }
    
    /**
     * 字段类型，建表语句
     * @param value
     * @return
     */
    public static String getfieldType(int value){
        // Code 4 is an auto-increment int key. Any other code yields an empty type name.
        String  result = "";
        // Codes 0 and 4 yield the same type name; the AUTO_INCREMENT attribute is added separately
        // in getCreateTableString.
        if(value == 0){
            result = "int";
        }else if(value == 1){
            result = "varchar";
        }else if(value == 2){
            result = "datetime";
        }else if(value == 3){
            result = "double";
        }else if(value == 4){
            result = "int";
        }else if(value == 5){
            result = "bit";
        }
        return  result;
    }
}
