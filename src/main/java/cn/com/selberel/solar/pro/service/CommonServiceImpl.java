/*
 * Spring service that resolves the protocol for a serial number and reports either its id string
 * or a small type code. Both methods use the same lookup: the processor registered for the serial
 * number if there is one, else the default protocol from BeanFactory.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.BeanFactory;

import org.springframework.stereotype.Service;

@Service("commonService")
public class CommonServiceImpl implements CommonService{
    @Override
    public String getProdid(String serialNo) {
        AbstractProcessor processor = GlobalProcessors.findProcessor(serialNo);
        // Default used when no processor is registered for serialNo.
        IProtocol protocol = BeanFactory.getProtocol();

        if (processor != null) {
            protocol =  processor.getProtocol();
        }
        // Also used to pick the event name document in IndexServiceImpl.getWarnings.
        return protocol.getProtocolID();
    }

    @Override
    public int getType(String serialNo) {
        // Starts at 0, so a protocol matching none of the four types below gets the same code as
        // P15.
        int type = 0;
        AbstractProcessor processor = GlobalProcessors.findProcessor(serialNo);
        IProtocol protocol = BeanFactory.getProtocol();
        if (processor != null) {
            protocol = processor.getProtocol();
        }
        // Checked in order and the first match wins: P15 gives 0, P16 gives 1, P17 gives 2, P18
        // gives 3. For example, a P17 protocol gives 2.
        if (protocol instanceof P15) {
            type = 0;
        } else if (protocol instanceof P16) {
            type = 1;
        } else if (protocol instanceof P17) {
            type = 2;
        } else if (protocol instanceof P18) {
            type = 3;
        }
        return type;
    }
}
