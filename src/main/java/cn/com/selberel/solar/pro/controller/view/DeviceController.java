/*
 * Exposes device records over HTTP: each handler hands the request's processorKey (and, for
 * setBuyinfo, the purchase fields) to the injected DeviceService and returns its result unchanged
 * as the response body, with no checks or conversion of its own.
 */
package cn.com.selberel.solar.pro.controller.view;

import cn.com.selberel.solar.data.bean.BuyInfo;
import cn.com.selberel.solar.data.bean.view.ProductInfo;
import cn.com.selberel.solar.data.bean.view.RatingInfo;
import cn.com.selberel.solar.pro.service.view.DeviceService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 设备管理的控制层
 */
@Controller
public class DeviceController {

    /**
     * Injected by Spring; every handler below delegates to it.
     */
    @Autowired
    private DeviceService deviceService;


    /**
     * 流程1 查询基本信息
     * @param processorKey 序列号
     * @return
     */
    @ResponseBody
    @RequestMapping("getProductInfo")
    public ProductInfo getProductInfo(String processorKey) {
        // @ResponseBody writes the returned object straight to the response body.
        return deviceService.getProductInfo(processorKey);
    }

    /**
     * 流程2 查询额定信息
     * @param processorKey 序列号
     * @return
     */
    @ResponseBody
    @RequestMapping("getRatedInfo")
    public RatingInfo getRatedInfo(String processorKey) {
        return deviceService.getRatedInfo(processorKey);
    }

    /**
     * 流程3 检索购买信息（包括序列号、购买日期、保修期）
     * @param processorKey 序列号
     * @return
     */
    @ResponseBody
    @RequestMapping("getBuyInfo")
    public BuyInfo getBuyInfo(String processorKey) {
        return deviceService.getBuyInfo(processorKey);
    }

    /**
     * 流程4 设置购买信息（包括购买日期和保修期）
     * @param processorKey 序列号
     * @param buyDate      购买日期
     * @param warranty     保修期
     * @return
     */
    @ResponseBody
    @RequestMapping("setBuyinfo")
    public boolean setBuyInfo(String processorKey, Date buyDate, int warranty) {
        // buyDate and warranty are passed to the service as bound from the request, with no range
        // checks here; the service's boolean becomes the response body.
        return deviceService.setBuyInfo(processorKey, buyDate, warranty);
    }


}
