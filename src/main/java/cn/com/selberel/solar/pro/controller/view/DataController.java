package cn.com.selberel.solar.pro.controller.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataResult;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.pro.service.view.DataService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 历史数据的控制层
 */
@Controller
public class DataController {

    /**
     * Required injection: the application context fails to start if no DataService bean is
     * available.
     */
    @Autowired
    private DataService dataService;

    // 表格数据 流程1
    @ResponseBody
    @RequestMapping("getSheetData")
    public List<PVComboBoxItem> getSheetData(String serialNo) {
        // This handler reads the request parameter serialNo with a capital N, while the other
        // handlers here read serialno, so clients must match each spelling exactly.
        return dataService.getSheetData(serialNo);
    }

    // 图表数据 流程1
    @ResponseBody
    @RequestMapping("getChartData")
    public HistoryMonitorColumns getChartData(String serialNo) {
        return dataService.getChartData(serialNo);
    }

    /**
     * 流程2 获取时间段内的所有工作信息
     * @param serialno 序列号
     * @param begin    开始时间
     * @param end      结束时间
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getHistoryWorkInfo", method = RequestMethod.GET)
    public HistoryDataResult getHistoryWorkInfo(String serialno, Date begin, Date end) {
        return dataService.getHistoryWorkInfo(serialno, begin, end);
    }

    /**
     * 流程3 按年绘制图形(单年)
     * @param year     年份
     * @param serialno 序列号
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getYearData", method = RequestMethod.GET)
    public List<?> queryWorkYearChart(int year, String serialno) {
        // year is a primitive int, so a request that omits it fails binding instead of passing
        // zero to the service.
        return dataService.queryWorkYearChart(year, serialno);
    }

    /**
     * 流程3 按月绘制图形
     * @param year     指定的年份
     * @param month    指定的月份
     * @param serialno 序列号
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getMonthData", method = RequestMethod.GET)
    public List<?> queryWorkMonthChart(int year, int month, String serialno) {
        return dataService.queryWorkMonthChart(year, month, serialno);
    }

    /**
     * 流程3 按日绘制图形
     * @param queryDate 指定的日期
     * @param serialno  序列号
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getDayData", method = RequestMethod.GET)
    public List<?> queryWorkDayChart(Date queryDate, String serialno) {
        return dataService.queryWorkDayChart(queryDate, serialno);
    }

    /**
     * 流程3 按小时绘制图形
     * @param queryDate 查询的日期
     * @param hour      小时时间
     * @param serialno  序列号
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getHourData", method = RequestMethod.GET)
    public List<?> queryWorkHourChart(Date queryDate, int hour, String serialno) {
        // hour is a primitive int like year and month, so it must be present. A missing int
        // parameter cannot be bound.
        return dataService.queryWorkHourChart(queryDate, hour, serialno);
    }

    /**
     * 流程4 删除选中的某一条运行记录
     * @param serialno    序列号
     * @param currentTime 选中时间点
     * @return
     */
    @ResponseBody
    @RequestMapping("delOneRecord")
    public boolean delOneRecord(String serialno, Date currentTime) {
        // The boolean result is written directly as the response body, so the client reads success
        // or failure from the body.
        return dataService.delOneRecord(serialno, currentTime);
    }

    /**
     * 流程5 删除所有选中的运行记录
     * @param serialno opm序列号
     * @param begin    开始时间
     * @param end      结束时间
     * @return
     */
    @ResponseBody
    @RequestMapping("delAll")
    public boolean delAll(String serialno, Date begin, Date end) {
        // Every record for this serial number between begin and end is handled in one call. A
        // single false covers the whole operation.
        return dataService.delAll(serialno, begin, end);
    }


}
