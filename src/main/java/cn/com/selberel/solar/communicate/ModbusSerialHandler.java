/*
 * Each public read or write builds a jamod request and passes it to transact. transact frames it
 * with the unit id and a CRC, writes it under the lock shared by every handler on the same port,
 * then reads the reply piece by piece according to its function code. It checks the reply's CRC
 * and unit id before jamod decodes the data. Each transact counts a success or failure, and a run
 * of failures closes the owning processor. getSerialNo keeps its first successful result.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.wimpi.modbus.ModbusIOException;
import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.msg.ModbusRequest;
import net.wimpi.modbus.msg.ModbusResponse;
import net.wimpi.modbus.msg.ReadCoilsRequest;
import net.wimpi.modbus.msg.ReadCoilsResponse;
import net.wimpi.modbus.msg.ReadInputDiscretesRequest;
import net.wimpi.modbus.msg.ReadInputDiscretesResponse;
import net.wimpi.modbus.msg.ReadInputRegistersRequest;
import net.wimpi.modbus.msg.ReadInputRegistersResponse;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteCoilRequest;
import net.wimpi.modbus.msg.WriteCoilResponse;
import net.wimpi.modbus.msg.WriteMultipleCoilsRequest;
import net.wimpi.modbus.msg.WriteMultipleRegistersRequest;
import net.wimpi.modbus.msg.WriteSingleRegisterRequest;
import net.wimpi.modbus.procimg.InputRegister;
import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

import com.fazecast.jSerialComm.SerialPort;

/**
 * One device (machine id) on a Modbus RTU serial line. The caller opens and sets up the port
 * (baud rate, data bits, parity, stop bits); the devices on one port share its lock, so their
 * requests never interleave. A frame is unit id, function code, data and CRC-16 (low byte
 * first); the reply must come within TIMEOUT ms.
 */
public class ModbusSerialHandler implements ModbusHandler {

	/**
	 * Each readBytes call in readFully waits up to this many ms, so a slow multi-part reply can
	 * take longer than this in total.
	 */
	private static final int TIMEOUT = 1000;

	/**
	 * Keyed by system port name and guarded by synchronizing on the map itself; entries are never
	 * removed, so every later handler for a port reuses its lock.
	 */
	private static final Map<String, FairLock> portLocks = new HashMap<String, FairLock>();

	private SerialPort _port;
	private int _machineID;
	private boolean _active = false;
	/**
	 * Only set by setMustClose and read back by isMustClose; nothing in this class acts on it.
	 */
	private boolean mustClose = false;
	/**
	 * Consecutive failed transactions; reset to 0 by any success.
	 */
	private int _errorcount = 0;
	private FairLock _lock;
	/**
	 * "" means not yet read or the last read failed, which makes getSerialNo try again.
	 */
	private String _serialNo = "";
	private AbstractProcessor notifyProcesser;

	public ModbusSerialHandler(SerialPort serialPort, int machineID) {
		_port = serialPort;
		_machineID = machineID;
		// Synchronizing here makes two handlers created at the same time for one port end up with
		// the same lock.
		synchronized (portLocks) {
			_lock = portLocks.get(serialPort.getSystemPortName());
			if (_lock == null) {
				_lock = new FairLock();
				portLocks.put(serialPort.getSystemPortName(), _lock);
			}
		}
		// The port is shared, so each new handler sets the same timeouts on it again.
		_port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, TIMEOUT, 0);
	}

	/**
	 * Unlike a failure run, this closes the processor at once.
	 */
	public void setMustClose() {
		mustClose = true;
		if (notifyProcesser != null)
			notifyProcesser.close();
	}

	public boolean isMustClose() {
		return mustClose;
	}

	public boolean isActive() {
		return _active;
	}

	public void setActive(boolean active) {
		_active = active;
	}

	public int getMachineID() {
		return _machineID;
	}

	/**
	 * Seven failures in a row close the processor, as on a TCP gateway.
	 */
	private void countErrorandNotifyProcesser(boolean success) {
		if (success) {
			_errorcount = 0;
		} else {
			_errorcount++;
		}
		// The count keeps rising past 7, so after the seventh failure every further failure closes
		// the processor again until a success resets it.
		if (_errorcount > 6 && notifyProcesser != null) {
			notifyProcesser.close();
		}
	}

	/**
	 * Modbus CRC-16: start 0xFFFF, shift right per bit, XOR 0xA001 when the dropped bit was 1; the
	 * 16-bit result is sent low byte first.
	 */
	private static int crc16(byte[] data, int len) {
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= data[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 1) != 0) {
					crc = (crc >>> 1) ^ 0xA001;
				} else {
					crc >>>= 1;
				}
			}
		}
		return crc;
	}

	private byte[] readFully(int len) throws ModbusIOException {
		byte[] buf = new byte[len];
		int got = 0;
		while (got < len) {
			// Reads into buf at offset got; 0 or less means the timeout ran out with nothing read,
			// or a port error.
			int n = _port.readBytes(buf, len - got, got);
			if (n <= 0) {
				throw new ModbusIOException("Error reading response");
			}
			got += n;
		}
		return buf;
	}

	/**
	 * Sends the request to this handler's device and reads its reply.
	 */
	private ModbusResponse transact(ModbusRequest request) throws Exception {
		request.setUnitID(_machineID);
		// Headless makes writeTo emit unit id, function code and data with no TCP header, the RTU
		// layout the CRC is computed over.
		request.setHeadless();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		request.writeTo(new DataOutputStream(bytes));
		byte[] frame = bytes.toByteArray();
		int crc = crc16(frame, frame.length);
		bytes.write(crc & 0xFF);
		bytes.write(crc >>> 8);
		frame = bytes.toByteArray();

		boolean success = false;
		// The frame is built before the lock is taken; the lock is then held over the write and
		// the whole reply, so requests to other units on this port cannot slip in between.
		_lock.lock();
		try {
			// Drops stale bytes, such as a late reply to an earlier timed-out request, so they are
			// not read as this reply.
			_port.flushIOBuffers();
			if (_port.writeBytes(frame, frame.length) != frame.length) {
				throw new ModbusIOException("I/O failed to write");
			}
			byte[] head = readFully(2);
			int functionCode = head[1] & 0xFF;
			byte[] data;
			// An exception reply sets the high bit of the function code, e.g. 0x83 for a failed
			// 0x03, and carries one exception-code byte.
			if ((functionCode & 0x80) != 0) {
				data = readFully(1);
			} else if (functionCode <= 4) {
				byte[] count = readFully(1);
				byte[] values = readFully(count[0] & 0xFF);
				data = new byte[values.length + 1];
				data[0] = count[0];
				System.arraycopy(values, 0, data, 1, values.length);
			} else {
				data = readFully(4);
			}
			byte[] check = readFully(2);
			byte[] reply = new byte[2 + data.length];
			System.arraycopy(head, 0, reply, 0, 2);
			System.arraycopy(data, 0, reply, 2, data.length);
			int replyCrc = crc16(reply, reply.length);
			if ((check[0] & 0xFF) != (replyCrc & 0xFF) || (check[1] & 0xFF) != (replyCrc >>> 8)) {
				throw new ModbusIOException("CRC error in response");
			}
			// Checked after the CRC, so a corrupted frame is reported as a CRC error rather than a
			// wrong unit.
			if ((head[0] & 0xFF) != _machineID) {
				throw new ModbusIOException("response from unit " + (head[0] & 0xFF));
			}
			if ((functionCode & 0x80) != 0) {
				throw new ModbusSlaveException(data[0] & 0xFF);
			}
			// readData gets only the bytes after the function code; unit id and function code are
			// set here instead.
			ModbusResponse response = ModbusResponse.createModbusResponse(functionCode);
			response.setHeadless();
			response.setUnitID(_machineID);
			response.readData(new DataInputStream(new ByteArrayInputStream(data)));
			success = true;
			return response;
		} finally {
			// Runs on every exit, so a slave exception or wrong-unit reply counts as a failure
			// too; the lock is released only after the count is updated.
			countErrorandNotifyProcesser(success);
			_lock.unlock();
		}
	}

	// Function 01
	public BitVector readCoils(int ref, int count) throws Exception {
		BitVector coils = ((ReadCoilsResponse) transact(new ReadCoilsRequest(ref, count))).getCoils();
		// The reply carries whole bytes, e.g. 10 coils come as 2 bytes or 16 bits, so the vector
		// is cut back to count.
		coils.forceSize(count);
		return coils;
	}

	// Function 05
	public boolean writeCoil(int ref, boolean flag) throws Exception {
		return ((WriteCoilResponse) transact(new WriteCoilRequest(ref, flag))).getCoil();
	}

	// Function 15
	public void writeMultipleCoils(int ref, BitVector b) throws Exception {
		transact(new WriteMultipleCoilsRequest(ref, b));
	}

	// Function 02
	public BitVector readInputDiscretes(int ref, int count) throws Exception {
		BitVector discretes = ((ReadInputDiscretesResponse) transact(new ReadInputDiscretesRequest(ref, count)))
				.getDiscretes();
		discretes.forceSize(count);
		return discretes;
	}

	// Function 04
	public InputRegister[] readInputRegisters(int ref, int count) throws Exception {
		return ((ReadInputRegistersResponse) transact(new ReadInputRegistersRequest(ref, count))).getRegisters();
	}

	// Function 03
	public Register[] readMultipleRegisters(int ref, int count) throws Exception {
		return ((ReadMultipleRegistersResponse) transact(new ReadMultipleRegistersRequest(ref, count)))
				.getRegisters();
	}

	// Function 06
	public void writeSingleRegister(int ref, Register r) throws Exception {
		transact(new WriteSingleRegisterRequest(ref, r));
	}

	// Function 16
	public void writeMultipleRegisters(int ref, Register[] r) throws Exception {
		transact(new WriteMultipleRegistersRequest(ref, r));
	}

	/**
	 * The serial number in holding registers 1003-1009, two characters each, each register
	 * trimmed; "" when it cannot be read. Read once.
	 */
	public String getSerialNo() {
		if ("".equals(_serialNo)) {
			try {
				StringBuilder serial = new StringBuilder();
				// Seven registers give 14 bytes; ISO-8859-1 maps each byte to one character, and
				// trim drops the spaces or NUL padding inside each register.
				for (Register register : readMultipleRegisters(1003, 7)) {
					serial.append(new String(register.toBytes(), "ISO-8859-1").trim());
				}
				_serialNo = serial.toString();
			} catch (Exception e) {
				_serialNo = "";
			}
		}
		return _serialNo;
	}

	public String getDeviceName() {
		return _port.getSystemPortName() + "[" + _machineID + "]";
	}

	/**
	 * The port stays open for the other devices on it.
	 */
	public void close() {
		// Only clears the active flag; the shared lock and its map entry stay.
		setActive(false);
	}

	/**
	 * This processor is the one closed by setMustClose and by a run of seven failures.
	 */
	public void setNotifyProcess(AbstractProcessor process) {
		notifyProcesser = process;
	}
}
