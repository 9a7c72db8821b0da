/*
 * Keeps named objects in a map whose keys are upper-cased and trimmed, so "workInfo" and "
 * WORKINFO" reach one entry. Subclasses fill the map in initBeans, which the constructor calls
 * right after creating it.
 */
package cn.com.selberel.solar.beanbag;

import java.util.HashMap;

public abstract class BeanBag {
    private HashMap<String, Object> _beans = null;
    protected abstract void initBeans();
    public BeanBag()
    {
        _beans = new HashMap<>();
        initBeans();
    }
    public void addBean(String name, Object bean)
    {
        name = name.toUpperCase().trim();
        _beans.put(name, bean);
    }

    /**
     * An unknown name returns null.
     */
    public Object getBean(String name)
    {
        name = name.toUpperCase().trim();
        if(_beans.containsKey(name))
            return _beans.get(name);
        return null;
    }

    public void setBean(String name, Object bean)
    {
        name = name.toUpperCase().trim();
        _beans.put(name, bean);
    }
    public HashMap<String, Object> getBeansMap()
    {
        return _beans;
    }
}
