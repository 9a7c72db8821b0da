/*
 * Keeps the SMS alert settings: serial port and baud rate as config rows through ConfigMapper,
 * alert phone numbers through SmsMapper, and the list of serial ports and the test send through
 * SystemService. getSms refills the injected Sms instance with all four values and returns it.
 * setSms writes only the fields that are given, brings the stored numbers in line with the given
 * list, then pushes the stored port and baud rate to the system service.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.SmsInfo;
import cn.com.selberel.solar.pro.mapper.ConfigMapper;
import cn.com.selberel.solar.pro.mapper.SmsMapper;
import cn.com.selberel.solar.pro.model.Sms;
import cn.com.selberel.solar.webservice.SystemService;
import cn.com.selberel.util.VolUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsService")
public class SmsServiceImpl implements SmsService {

	/**
	 * The sms.
	 */
	@Autowired
	private Sms sms;

	/**
	 * The config mapper.
	 */
	@Autowired
	private ConfigMapper configMapper;

	/**
	 * The sms mapper.
	 */
	@Autowired
	private SmsMapper smsMapper;

	/**
	 * The system service.
	 */
	@Autowired
	private SystemService systemService;

	@Override
	public String getPort() {
		return configMapper.getValue("sms_port");
	}

	@Override
	public boolean setPort(String port) {
		System.out.println("调用setPort更改数据库");
		return configMapper.setValue("sms_port", port);
	}

	@Override
	public String getBaudRate() {
		return configMapper.getValue("sms_baudrate");
	}

	@Override
	public boolean setBaudRate(String baudRate) {
		System.out.println("调用setBaudRate更改数据库");
		return configMapper.setValue("sms_baudrate", baudRate);
	}

	@Override
	public List<String> getPhones() {
		return smsMapper.getPhones();
	}

	/**
	 * Makes the stored numbers match phones in two passes, comparing with equals: stored numbers
	 * missing from phones are deleted, then entries of phones that are not stored are added.
	 * Example: stored [A, B] and phones [B, C] give del(A) and then add(C), and B is left alone. A
	 * failed delete stops later deletes, but the add pass still runs.
	 */
	@Override
	public boolean setPhones(List<String> phones) {

		boolean result = true;

		// Read once before any delete, so both passes compare against this snapshot; a number that
		// appears twice in phones and is not stored is added once for each time it appears.
		List<String> dbPhones = getPhones();

		boolean isExisted = false; // 判断号码是否存在(查询电话号码到底是要删除还是要添加)

		// 先执行你要用来删除的数据
		if (dbPhones.size() > 0) {

			for (int i = 0; i < dbPhones.size(); i++) {

				isExisted = false;

				for (int j = 0; j < phones.size(); j++) {

					if (dbPhones.get(i).equals(phones.get(j))) {
						isExisted = true;
						break;
					}
				}

				if (!isExisted) {

					result = smsMapper.del(dbPhones.get(i));

					if (!result) {
						break;
					}
				}
			}
		}

		// 再执行你要用来添加的数据
		for (int i = 0; i < phones.size(); i++) {

			isExisted = false;

			for (int j = 0; j < dbPhones.size(); j++) {

				if (phones.get(i).equals(dbPhones.get(j))) {

					isExisted = true;
					break;
				}
			}

			if (!isExisted) {

				// The first failed add stops further adds. The returned result is that of the last
				// mapper call made, or true when no call was needed.
				result = smsMapper.add(phones.get(i));

				if (!result) {
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Each call overwrites the fields of the same injected instance and returns it.
	 */
	@Override
	public Sms getSms() {

		sms.setBaudRate(getBaudRate());
		sms.setPort(getPort());
		sms.setPorts(getPorts());
		sms.setPhones(getPhones());

		return sms;
	}

	/**
	 * A null or empty port or baud rate keeps the stored value, and an empty phone list leaves the
	 * stored numbers as they are. phones must not be null, because size() is called on it
	 * directly.
	 */
	@Override
	public boolean setSms(Sms sms) {

		boolean b1 = true;
		boolean b2 = true;
		boolean b3 = true;

		String port = sms.getPort();
		String baudRate = sms.getBaudRate();
		List<String> phones = sms.getPhones();

		System.out.println("port=" + port);
		System.out.println("port.length=" + (port == null ? 0 : port.length()));
		System.out.println("port=" + port);
		System.out.println("port.length=" + (port == null ? 0 : port.length()));
		System.out.println("port=" + port);
		System.out.println("port.length=" + (port == null ? 0 : port.length()));

		if (VolUtil.isNotEmpty(port)) {
			b1 = setPort(port);
		}

		if (VolUtil.isNotEmpty(baudRate)) {
			b2 = setBaudRate(baudRate);
		}

		System.out.println("phones.size()=" + phones.size());

		if (phones.size() > 0) {
			b3 = setPhones(phones);
		}

		// The event SMS reads the property file's [SMS], so the stored port and baud rate go
		// there too.
		SmsInfo info = new SmsInfo();
		// Read back from config rather than taken from the argument, so a field that was skipped
		// still sends its stored value.
		info.setComPort(getPort());
		info.setBit(getBaudRate());
		boolean b4 = systemService.updateSmsInfo(info);

		// b4 is computed before this line, so the system service is updated even when an earlier
		// step failed; the result is true only if all four steps succeed.
		return b1 && b2 && b3 && b4;
	}

	@Override
	public boolean delPhoneNo(String phoneNo) {
		return smsMapper.del(phoneNo);
	}

	@Override
	public List<String> getPorts() {
		return systemService.getSerialComs();
	}

	@Override
	public boolean testSms(SmsInfo smsInfo) {

		System.out.println("访问到service层里的testSms");

		return systemService.testSms(smsInfo);
	}

}
