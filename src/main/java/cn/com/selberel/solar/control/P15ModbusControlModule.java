/*
 * Implements the P15 set commands over a Modbus handler. Each setter turns its argument into one
 * or more 16-bit registers, writes them with writeMultipleRegisters, and most then sleep three
 * seconds and read the same address back to confirm. Setters guarded by a machine password first
 * call checkOldPwd, which writes the password to registers 1305 to 1308 and reads an acceptance
 * flag from 1309, so these calls block about six seconds in all. Every setter catches Exception
 * and reports false instead. setCapability and setPF also stamp SystemEnv.refreshCapability after
 * a success.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P15P16ModbusAddress;
import cn.com.selberel.util.VolStr;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;
import net.wimpi.modbus.util.ModbusUtil;

public class P15ModbusControlModule extends AbstractControlModule implements IP1516ControlModule{
	
	public P15ModbusControlModule(Object handler) {
		super(handler);
	}

	public P15ModbusControlModule(Object handler, ConfigData configdata, Capability capability) {
		super(handler, configdata, capability);
	}
	
	
	/**
	 * A handler of another type makes the cast throw, and this returns null instead. Callers then
	 * fail with a NullPointerException on their next handler call, which each setter's catch turns
	 * into false.
	 */
	@Override
	public ModbusHandlerInterface getHandler() {
		ModbusHandlerInterface handler = null;
		try{
			handler = (ModbusHandlerInterface) super.getHandler();
		}catch(Exception e){
		}
		return handler;
	}
	@Override
	public void excuteCommand(int address, int value) throws Exception{

		// The int is narrowed to short, so only its low 16 bits reach the device. shortToRegister
		// splits them high byte first: 0x8000 becomes bytes 0x80, 0x00.
		byte[] bytes = ModbusUtil.shortToRegister((short) value);
		Register reg = new SimpleRegister(bytes[0], bytes[1]);
		getHandler().writeMultipleRegisters(address,new Register[]{reg});
	}
	
	public void excuteCommand(int address, String str) throws Exception{

		// Only the first two bytes of the string, in the platform default charset, fill the single
		// register; further characters are dropped. A string shorter than two bytes throws.
		byte[] bytes = str.getBytes();
		Register reg = new SimpleRegister(bytes[0], bytes[1]);
		getHandler().writeMultipleRegisters(address,new Register[]{reg});
	}
	
	
	/**
	 * Set P15 Capability.
	 * @param x
	 *            The Capability needed set.
	 * @param isEnable
	 *            true to enable, false to disable
	 */
	@Override
	public boolean setCapability(String x,boolean isEnable){
		// Each capability letter owns one bit of register 14. Enabling writes that bit alone, for
		// example "A" writes 0x8000. Disabling writes every bit except it, for example 0x7FFF. A
		// letter not listed writes nothing but still returns true and stamps the refresh value.
		boolean result = true;
		try {
			if(x.equals("A")){
				excuteCommand(14, (isEnable ? 0x8000 : 0x7FFF));
			}
			else if(x.equals("B")){
				excuteCommand(14, (isEnable ? 0x4000 : 0xBFFF));
			}
			else if(x.equals("D")){			
				excuteCommand(14, (isEnable ? 0x2000 : 0xDFFF));
			}
			else if(x.equals("I")){
				excuteCommand(14, (isEnable ? 0x0010 : 0xFFEF));
			}
			else if(x.equals("M")){
				excuteCommand(14, (isEnable ? 0x0800 : 0xF7FF));
			}
			else if(x.equals("R")){
				excuteCommand(14, (isEnable ? 0x0400 : 0xFBFF));
			}
			else if(x.equals("S")){
				excuteCommand(14, (isEnable ? 0x0200 : 0xFDFF));
			}
			else if(x.equals("T")){
				excuteCommand(14, (isEnable ? 0x0100 : 0xFEFF));
			}
			else if(x.equals("C")){
				excuteCommand(14, (isEnable ? 0x0080 : 0xFF7F));
			}
			else if(x.equals("F")){
				excuteCommand(14, (isEnable ? 0x0040 : 0xFFBF));
			}
			else if(x.equals("H")){
				excuteCommand(14, (isEnable ? 0x0020 : 0xFFDF));
			}
			else if(x.equals("L")){
				excuteCommand(14, (isEnable ? 0x1000 : 0xEFFF));
			}
			else if(x.equals("O")){
				excuteCommand(14, (isEnable ? 0x0008 : 0xFFF7));
			}
			else if(x.equals("P")){
				excuteCommand(14, (isEnable ? 0x0004 : 0xFFFB));
			}
		} catch (Exception e) {
			result = false;
		}
		if(result){
			// Runs only when no write threw, so refreshCapability changes only after a successful
			// command.
			SystemEnv.refreshCapability = Constants.getRefresh();
		}
		return result;
	}
	
	
	@Override
	public boolean setGILTHV(double value){
		// This overload always reports false; the serial-number overload below is the one that
		// writes register 1484.
		return false;
	}
	
	
	@Override
	public  boolean setGILTHV(String serialno,int value){
		
		boolean result = true;
		try{
			// The password comes from the serial number. checkOldPwd must accept it before
			// anything is written, and a rejected password returns false without touching 1484.
			String password = P15P16ModbusAddress.getMachinePwd(serialno);
			if(checkOldPwd(password)){
				excuteCommand(1484,value);
				
				// The three-second pause gives the device time before the read-back; the
				// comparison needs the stored value, not just a written request.
				Thread.sleep(3000);
				
				Register reg[] = getHandler().readMultipleRegisters(1484, 1);
								
				if(value != reg[0].getValue()){
					result = false;
				}
			}
			else{
				result = false;
			}
		}
		catch(Exception e){
			result = false;
		}
		
		return result;
	}

	@Override
	public  boolean setGOLV(double value){
		boolean result = true;
		// Frequency and voltage limits travel in tenths. The cast truncates toward zero, so 45.67
		// becomes 456, and the read-back is compared with that scaled integer.
		int modbusvalue = (int) (value*INT_TEN);
		try{
			excuteCommand(851,modbusvalue);
			
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(851, 1);
			
			if(modbusvalue != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public  boolean setGOHV(double value) {
		boolean result = true;
		int modbusvalue = (int) (value*INT_TEN);
		try{
			// Same tenths scaling and read-back as setGOLV, but at register 850.
			excuteCommand(850,modbusvalue);
		
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(850, 1);
			
			if(modbusvalue != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}	
	
	@Override
	public  boolean setGOLF(double value) {

		boolean result = true;
		try{
			// Register 853, tenths as in setGOLV. Computing value*INT_TEN twice gives the same
			// truncated integer both times.
			excuteCommand(853,(int) (value*INT_TEN));
		
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(853, 1);
			
			if(((int) (value*INT_TEN)) != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}	
	
	@Override
	public  boolean setGOHF(double value) {

		boolean result = true;
		try{

			// Register 852, tenths as in setGOLV.
			excuteCommand(852,(int) (value*INT_TEN));
			
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(852, 1);
			
			if(((int) (value*INT_TEN)) != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}	
	
	@Override
	public  boolean setLCD(String value) {

		boolean result = true;
		try{
			// One register holds two bytes, and the read-back is compared with the whole trimmed
			// string. Success therefore needs a value of exactly two single-byte characters after
			// trimming.
			value = value.trim();
			Register[] regs = new Register[1];		
			byte[] bytes1 = value.getBytes();
			regs[0] = new SimpleRegister(bytes1[0],bytes1[1]);					
			getHandler().writeMultipleRegisters(1041, regs);
		
			Thread.sleep(3000);
			
			Register[] reg = getHandler().readMultipleRegisters(1041, 1);
			
			if(!(value.trim()).equals(new String(reg[0].toBytes()))){
				result = false;
			}
			
		}catch(Exception e){
			result =  false;
		}
		return result;
	}
	
	@Override
	public  boolean setPVIPLV(double value){
		boolean result = true;
		try{
			// The value is truncated for the write but compared with the original double after the
			// read. A fractional input such as 12.5 writes 12, reads back 12, and reports false,
			// so callers should pass whole numbers.
			excuteCommand(1039,(int)value);
			
			Thread.sleep(3000);

			Register reg[] = getHandler().readMultipleRegisters(1039, 1);
			
			if(value != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public  boolean setCurrentTime(String time) {

		boolean result = true;
		try{
			time = time.trim();
			// The trimmed time is split into six two-character pieces plus the remainder from
			// index 12, one piece per register starting at 275. It needs at least 14 characters,
			// since every piece must yield two bytes. There is no read-back, so true only means
			// the write did not throw.
			Register[] regs = new Register[7];		
			byte[] bytes1 = (time.substring(0, 2)).getBytes();
			byte[] bytes2 = (time.substring(2, 4)).getBytes();
			byte[] bytes3 = (time.substring(4, 6)).getBytes();
			byte[] bytes4 = (time.substring(6, 8)).getBytes();
			byte[] bytes5 = (time.substring(8, 10)).getBytes();
			byte[] bytes6 = (time.substring(10, 12)).getBytes();
			byte[] bytes7 = (time.substring(12)).getBytes();
			regs[0] = new SimpleRegister(bytes1[0],bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0],bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0],bytes3[1]);
			regs[3] = new SimpleRegister(bytes4[0],bytes4[1]);
			regs[4] = new SimpleRegister(bytes5[0],bytes5[1]);
			regs[5] = new SimpleRegister(bytes6[0],bytes6[1]);
			regs[6] = new SimpleRegister(bytes7[0],bytes7[1]);
			getHandler().writeMultipleRegisters(275, regs);			
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	
	@Override
	public  boolean setMPPTLV(double value){
		boolean result = true;
		try{
			// Same truncate-then-compare rule as setPVIPLV, at register 1486. Unlike most setters,
			// this one also prints the exception's stack trace.
			excuteCommand(1486,(int)value);
			
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(1486, 1);
			
			if(value != reg[0].getValue()){
				result = false;
			}

		}catch(Exception e){
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public  boolean setMPPTHV(double value){
		boolean result = true;
		try{
			// Register 1485, with the same whole-number rule and stack-trace printing as
			// setMPPTLV(double).
			excuteCommand(1485,(int)value);
			
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(1485, 1);
			
			if(value != reg[0].getValue()){
				result = false;
			}
			
		}catch(Exception e){
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public  boolean setMPPTLV(String serialno,int value){
		
		boolean result = true;
		try{
			String password = P15P16ModbusAddress.getMachinePwd(serialno);
			if(checkOldPwd(password)){
				// Password-guarded write of the int to 1486, the register the double overload
				// uses, followed by the usual read-back.
				excuteCommand(1486,value);
				
				Thread.sleep(3000);
				
				Register reg[] = getHandler().readMultipleRegisters(1486, 1);
								
				if(value != reg[0].getValue()){
					result = false;
				}
			}
			else{
				result = false;
			}
		}
		catch(Exception e){
			result = false;
		}
		
		return result;
	}
	
	

	
	@Override
	public  boolean setMPPTHV(String serialno,int value){
		
		boolean result = true;
		try{
			String password = P15P16ModbusAddress.getMachinePwd(serialno);
			if(checkOldPwd(password)){
				// Password-guarded counterpart of setMPPTHV(double) at register 1485.
				excuteCommand(1485,value);
				
				Thread.sleep(3000);
				
				Register reg[] = getHandler().readMultipleRegisters(1485, 1);
								
				if(value != reg[0].getValue()){
					result = false;
				}
			}
			else{
				result = false;
			}
		}
		catch(Exception e){
			result = false;
		}
		
		return result;
	}
	
	@Override
	public synchronized boolean setPF(){
		boolean result = true;
		try{
			// Writes 1<<15 (32768, bit 15) to command register 48, the register selfTest writes
			// with bit 14.
			excuteCommand(48,1<<15);
			Thread.sleep(3000);
			// Success is read from register 59, not from the write. The result is bit 0 of that
			// register as BitVector reports it after toggleAccess(true) switches its bit order.
			Register []reg = getHandler().readMultipleRegisters(59, 1);
			BitVector bits = new BitVector(16);
			bits.setBytes(reg[0].toBytes(),16);
			bits.toggleAccess(true);
			result = bits.getBit(0);
		}catch(Exception e){
			result = false;
		}
		if(result){
			SystemEnv.refreshCapability = Constants.getRefresh();
		}
		
		return result;
	}
	
	@Override
	public boolean setPassword(String oldpwd,String newpwd){
		boolean result = true;
		try{
			// The current password must pass checkOldPwd before the new one is written to
			// registers 1310 to 1313.
			if(checkOldPwd(oldpwd)){
				Register[] newRegs = new Register[4];
				Register newpwdReg[] = null;
				// As in checkOldPwd, the new password is split into three two-character pieces
				// plus the rest from index 6, and only two bytes of that last piece are written.
				byte[] bytes5 = (newpwd.substring(0, 2)).getBytes();
				byte[] bytes6 = (newpwd.substring(2, 4)).getBytes();
				byte[] bytes7 = (newpwd.substring(4, 6)).getBytes();
				byte[] bytes8 = (newpwd.substring(6)).getBytes();
				newRegs[0] = new SimpleRegister(bytes5[0],bytes5[1]);
				newRegs[1] = new SimpleRegister(bytes6[0],bytes6[1]);
				newRegs[2] = new SimpleRegister(bytes7[0],bytes7[1]);
				newRegs[3] = new SimpleRegister(bytes8[0],bytes8[1]);
				getHandler().writeMultipleRegisters(1310, newRegs);
				
				// The read-back comes right after the write, without the three-second pause used
				// elsewhere. Joined, it must equal newpwd exactly, so only an eight-character
				// password can match.
				newpwdReg = getHandler().readMultipleRegisters(1310, 4);
				String str = "";
				for (int item = 0; item < newpwdReg.length; item++){
					str += (new String(newpwdReg[item].toBytes()));
				}
				System.out.println("------------newpwd matched:"+str.equals(newpwd));
				if(!str.equals(newpwd)){
					result = false;
				}
				
			}
			else{
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
	
		return result;
	}
	

	/**
	 * Writes the password as four registers at 1305 to 1308, waits, and accepts only if register
	 * 1309 reads 0xAAAA. The password needs at least eight characters, or substring and byte
	 * indexing throw. Those exceptions propagate to the calling setter, which catches them as
	 * false.
	 */
	private boolean checkOldPwd(String oldpwd) throws Exception{
		
		Register[] regs = new Register[4];		
		byte[] bytes1 = (oldpwd.substring(0, 2)).getBytes();
		byte[] bytes2 = (oldpwd.substring(2, 4)).getBytes();
		byte[] bytes3 = (oldpwd.substring(4, 6)).getBytes();
		byte[] bytes4 = (oldpwd.substring(6)).getBytes();
		regs[0] = new SimpleRegister(bytes1[0],bytes1[1]);
		regs[1] = new SimpleRegister(bytes2[0],bytes2[1]);
		regs[2] = new SimpleRegister(bytes3[0],bytes3[1]);
		regs[3] = new SimpleRegister(bytes4[0],bytes4[1]);
		getHandler().writeMultipleRegisters(1305, regs);
		
		Thread.sleep(3000);
		
		// the device reports 0xAAAA when the password was accepted
		Register reg1[] = getHandler().readMultipleRegisters(1309, 1);
		System.out.println("------Password result:-----"+ reg1[0].getValue());
		if(reg1[0].getValue() == 0xAAAA){
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public  boolean setGridWaittime(double value ) {

		// The value is truncated to an int and widened with VolStr.leftZero to width 4. The result
		// is written as two registers: characters 0 to 1 at 856 and the rest at 857. Success
		// requires the two registers to read back as the same string.
		String strValue = (int)value + "";
		strValue = VolStr.leftZero(strValue, 4);
		boolean result = true;
		try{
			strValue = strValue.trim();
			Register[] regs = new Register[2];		
			byte[] bytes1 = (strValue.substring(0, 2)).getBytes();
			byte[] bytes2 = (strValue.substring(2)).getBytes();
			regs[0] = new SimpleRegister(bytes1[0],bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0],bytes2[1]);
			getHandler().writeMultipleRegisters(856, regs);
			
			Thread.sleep(3000);
			
			Register reg[] = getHandler().readMultipleRegisters(856,2);
			
			String resultStr = new String(reg[0].toBytes()) + new String(reg[1].toBytes());
			if(!(strValue.trim()).equals(resultStr)){
				result = false;
			}

		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean selfTest() {
		boolean result = true;
		try{
			// 16384 is 1<<14 in command register 48. No read-back follows, so true only means the
			// write did not throw.
			excuteCommand(48, 16384);
		}catch(Exception e){
			result =false;
		}
		return result;
	}
	
	@Override
	public boolean epoOff() {
		boolean result = true;
		try{
			// Register 26 takes 2 here and 1 in epoOn. Neither method reads anything back.
			excuteCommand(26,2);
		}catch(Exception e){
			result = false;
		}

		return result;
	}
	
	@Override
	public boolean epoOn() {
		boolean result = true;
		try{
			excuteCommand(26,1);
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public  boolean setPVN(String serialno,int value)
	{
		boolean result = true;
		try{
			
			String password = P15P16ModbusAddress.getMachinePwd(serialno);
			// The same password guard as setGILTHV, then the int is written to register 1474 and
			// checked by read-back.
			if(checkOldPwd(password)){
				excuteCommand(1474,value);
				
				Thread.sleep(3000);
				
				Register reg[] = getHandler().readMultipleRegisters(1474, 1);
								
				if(value != reg[0].getValue()){
					result = false;
				}
			}
			else{
				result = false;
			}
		}
		catch(Exception e){
			result = false;
		}
		
		return result;
	}
	
	
	
	@Override
	public boolean setFTST(double value) {
		boolean result = true;
		// Built like setGridWaittime but written to registers 854 and 855 with no read-back, so
		// the result only reflects whether the write threw. Both steps print to standard output.
		String strValue = (int)value + "";
		strValue = VolStr.leftZero(strValue,4);
		
		try{
			strValue = strValue.trim();
			Register[] regs = new Register[2];		
			byte[] bytes1 = (strValue.substring(0, 2)).getBytes();
			byte[] bytes2 = (strValue.substring(2)).getBytes();
			regs[0] = new SimpleRegister(bytes1[0],bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0],bytes2[1]);
			getHandler().writeMultipleRegisters(854, regs);
			System.out.println("======set======");
			
		}catch(Exception e){
			result = false;
		}
		System.out.println("====result===="+result);
		return result;
	}
	
	
	
	@Override
	public  boolean setPVIPHV(double value) {
		
		boolean result = true;
		try{
			excuteCommand(1040,(int)value);
			
			Thread.sleep(3000);

			Register reg[] = getHandler().readMultipleRegisters(1040, 1);
			
			if(value != reg[0].getValue()){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setOPMP(double value){
		
		boolean result = true;
		try{
			// The truncated value spans two registers. The device's reading is recombined by
			// AbstractModbusProcessor.convert2Regiters and compared with the original double, so
			// fractional inputs report false here too.
			writeTwoRegisters(1037,(int)value);
			
			Thread.sleep(3000);

			Register reg[] =  getHandler().readMultipleRegisters(1037, 2);
			if(value != AbstractModbusProcessor.convert2Regiters(reg[0],reg[1])){
				result = false;
			}
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setGPMP(double value){
		// setGPMP always reports false and never contacts the device.
		return false;
	}
	
	public void writeTwoRegisters(int address,int value)throws Exception{
		
		int high = 0;
		Register []regs = new Register[2];
		
		// The arithmetic shift puts the upper 16 bits first, so the high word goes to address and
		// the low word to address+1. For example, 70000 (0x11170) gives high word 1 and low word
		// 0x1170. A negative value yields a high word of all ones.
		high = value >> 16;
		
		regs[0] = new SimpleRegister(high);
		regs[1] = new SimpleRegister(value);
		
		getHandler().writeMultipleRegisters(address, regs);
	}
	
	
}
