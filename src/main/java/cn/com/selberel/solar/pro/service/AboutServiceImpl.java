/*
 * Spring service that reads the version from the shared customer configuration, falling back to a
 * fixed string when that fails.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.system.GlobalVariables;

import org.springframework.stereotype.Service;

@Service("aboutService")
public class AboutServiceImpl implements AboutService {

    @Override
    public String getVersion() {
        // Fallback value returned if any step below throws.
        String version = "1.00";
        try {
            // wrapProperties runs on customerConfig before getVersion reads from it.
            GlobalVariables.wrapProperties(GlobalVariables.customerConfig);
            version = GlobalVariables.customerConfig.getVersion();
        } catch (Exception e) {
            // The exception is only printed; the caller still gets a string back, "1.00" if
            // wrapProperties threw.
            e.printStackTrace();
        }
        return version;
    }
}
