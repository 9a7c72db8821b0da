/*
 * Mail sender stub: both methods ignore their arguments, send nothing and always return false.
 */
package cn.com.selberel.solar.email;

import cn.com.selberel.solar.data.bean.EmailInfo;

public class EmailUtil {
	public boolean sendMail(String to, String subject, String content) {
		return false;
	}

	public boolean send(EmailInfo mail, String receiver,
			String subject, String content){
		return false;
		
	}
}
