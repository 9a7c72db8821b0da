package cn.com.selberel.solar.pro.controller.view;

import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryFaultResult;
import cn.com.selberel.solar.pro.service.view.FaultService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 故障的控制层
 */
@Controller
public class FaultController {
    /**
     * Required injection: startup fails without a FaultService bean.
     */
    @Autowired
    private FaultService faultService;

    /**
     * 流程1 检索列对象的列表，以便列对象在UI上自动生成
     * @param serialno opm序列号
     * @return Json格式 HistoryDataColumns
     */
    @ResponseBody
    @RequestMapping("getColumns")
    public HistoryDataColumns getColumns(String serialno) {
        return faultService.getColumns(serialno);
    }

    /**
     * 流程2 查询数据
     * @param serialno  opm序列号
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @return Json格式 HistoryFaultResult
     */
    @ResponseBody
    @RequestMapping("queryFault")
    public HistoryFaultResult queryFault(String serialno, Date beginDate, Date endDate) {
        // The parameter names here are beginDate and endDate, not begin and end as in the other
        // history endpoints.
        return faultService.queryFault(serialno, beginDate, endDate);
    }

    /**
     * 流程3 删除选中的故障记录
     * @param id 该条故障的id
     * @return 返回操作结果 true 表示成功 false 表示失败
     */
    @ResponseBody
    @RequestMapping("delOneFau")
    public boolean del(int id) {
        return faultService.del(id);
    }

    /**
     * 流程4 删除全部的故障记录
     * @param ids 故障的id集合
     * @return 返回操作结果 true 表示成功 false 表示失败
     */
    @ResponseBody
    @RequestMapping("delAllFau")
    public boolean delAll(@RequestParam("ids[]") List<Integer> ids) {
        // Only the exact name ids[] is bound, so a plain ids parameter is ignored. If ids[] is
        // absent, the request is rejected.
        return faultService.delAll(ids);
    }


}
