package cn.com.selberel.solar.view.component;

/**
 * Element type of ComboCheckParameter's list; nothing reads its content yet.
 */
public class ComboCheckData {
}
