package cn.com.selberel.solar.data.bean.view;

public class EventData {
}
