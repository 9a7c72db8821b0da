package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.PageUtils;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("baseInfoService")
public class BaseInfoServiceImpl implements BaseInfoService{

    @Override
    public BaseInfo getBaseInfo(String serialNo) {

        return getBaseInfoVol(serialNo);

    }

    /**
     * With no processor for serialNo, the default protocol from BeanFactory supplies the item
     * list. processor stays null and is passed on as it is. A page's device is made current, as the
     * protocols build the desktop's lists for the current processor.
     */
    public BaseInfo getBaseInfoVol(String serialNo) {
        AbstractProcessor processor = GlobalProcessors.findProcessor(serialNo);
        IProtocol protocol = BeanFactory.getProtocol();

        if (processor != null) {
            protocol = processor.getProtocol();
            GlobalProcessors.setCurrentProcessor(processor);
        }
        BaseInfo para = new BaseInfo();
        List<FormItemTextInput> list = protocol.getServerBaseInfo().getInfos();
        String value;
        // Each item's value goes in as the name to look up and is replaced by the result for that
        // name.
        for (int i = 0; i < list.size(); i++) {
           value = PageUtils.getResultByName(list.get(i).getValue(), processor);
           list.get(i).setValue(value);
        }
        para.setInfos(list);
        return para;
    }

}
