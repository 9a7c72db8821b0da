package cn.com.selberel.solar.dbtools;

/**
 * createTable returns true when the table already exists too. Only alterTable, deleteTable and
 * deteleDatabase report success explicitly.
 */
public interface IDBDriver { 

    /**
     * 创建数据库
     * 
     * @param databaseName
     * @return
     */
    public boolean createDatabase(String databaseName);
  
    /**
     * 在数据库中创建一张新表
     * 
     * @param table
     * @return
     */
    public boolean createTable(DBTable table);

    /**
     * 改变数据库中已有的表结构
     * 
     * @param table
     * @return 是否修改成功
     */
    public boolean alterTable(DBTable table);
 
    /**
     * 删除数据库中已有的表
     * 
     * @param tablename
     * @return 是否删除成功
     */
    public boolean deleteTable(String tablename);

    /**
     * 删除数据库
     * 
     * @param databaseName
     * @return 是否删除成功
     */
    public boolean deteleDatabase(String databaseName);

    /**
     * 关闭本次数据库操作使用的连接、方法等
     */
    public void  close();
}
