package cn.com.selberel.solar.pro.controller.view;

import cn.com.selberel.solar.data.bean.view.EventDataItem;
import cn.com.selberel.solar.data.bean.view.EventStatisItem;
import cn.com.selberel.solar.pro.service.view.EventService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 事件的控制层
 */
@Controller
public class EventController {
    @Autowired
    private EventService eventService;

    /**
     * 流程1 事件记录的列表展现
     * @param serialno    opm序列号
     * @param begin       开始时间
     * @param end         结束时间
     * @param includeinfo 是否包含详情
     * @return Json格式 List<EventDataItem>
     */
    @ResponseBody
    @RequestMapping("getEvents")
    public List<EventDataItem> getEvents(String serialno, Date begin, Date end, boolean includeinfo) {
        // includeinfo is a primitive boolean, so when the parameter is absent Spring binds false
        // rather than rejecting the request.
        return eventService.getEvents(serialno, begin, end, includeinfo);
    }

    /**
     * 流程2 事件记录的统计（查询时间范围内发生了哪些事件，以及每种事件的发生次数）
     * @param serialno    opm序列号
     * @param begin       开始时间
     * @param end         结束时间
     * @param includeinfo 是否包含详情
     * @return Json格式 List<EventStatisItem>
     */
    @ResponseBody
    @RequestMapping("getEventStatistics")
    public List<EventStatisItem> getEventStatistics(String serialno, Date begin, Date end, boolean includeinfo) {
        return eventService.getEventStatistics(serialno, begin, end, includeinfo);
    }

    /**
     * 流程3 删除选中的事件记录
     * @param id 该条事件的id
     * @return 返回操作结果 true 表示成功 false 表示失败
     */
    @ResponseBody
    @RequestMapping("delOneEve")
    public boolean delOne(int id) {
        // id is a primitive int, so a request without an id fails binding before the service is
        // called.
        return eventService.delOne(id);
    }

    /**
     * 流程4 删除全部的事件记录
     * @param ids 事件id的list集合
     * @return 删除成功返回true，失败返回false
     */
    @ResponseBody
    @RequestMapping("delAllEve")
    public boolean delAll(@RequestParam("ids[]") List<Integer> ids) {
        // This binds the repeated ids[] parameter that form-encoded array posts produce. The
        // parameter is required, so a request with no ids is rejected before the service runs.
        return eventService.delAll(ids);
    }

}
