/*
 * Manages energy synchronization plans, with every call passing straight through to
 * SynchroService. It lists the SynchroEnergyPlan records, adds a plan from a JSON object, and
 * deletes a plan by serial number. It also runs a synchronization described by a JSON object.
 */
package cn.com.selberel.solar.pro.controller.control;

import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.pro.service.control.SynchroService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 电量同步计划
 *
 */
@Controller
public class SynchroController
{
    @Autowired
    private SynchroService synchroService;

    /**
     * Unlike most read endpoints in these controllers, this one is limited to GET.
     */
    @ResponseBody
    @RequestMapping(value = "getPlans", method = { RequestMethod.GET })
    public List<SynchroEnergyPlan> queryPlans()
    {
        return this.synchroService.queryPlans();
    }

    @ResponseBody
    @RequestMapping(value = "addPlan", method = { RequestMethod.POST })
    public boolean addPlan(@RequestBody Map<String, Object> map)
    {
        return this.synchroService.addPlan(map);
    }

    @ResponseBody
    @RequestMapping(value = "delPlan", method = { RequestMethod.POST })
    public boolean deletePlan(String serialno)
    {
        return this.synchroService.deletePlan(serialno);
    }

    /**
     * The body is read as a map with Object values, so values keep their JSON types. They are not
     * forced to strings as in the Map of String endpoints elsewhere.
     */
    @ResponseBody
    @RequestMapping(value = "synchro", method = { RequestMethod.POST })
    public boolean synchroEnergy(@RequestBody Map<String, Object> map)
    {
        return this.synchroService.synchroEnergy(map);
    }

}
