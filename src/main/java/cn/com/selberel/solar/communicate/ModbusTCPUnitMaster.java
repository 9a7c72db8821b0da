/*
 * Wraps one TCPMasterConnection and at most one ModbusTCPTransaction. connect creates the
 * transaction and disconnect clears it, and each request method addresses one unit through
 * execute. All request methods are synchronized on the instance, so the single transaction never
 * serves two threads at once. The retries value is kept across reconnects and applied to every new
 * transaction.
 */
package cn.com.selberel.solar.communicate;

import java.net.InetAddress;

import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.io.ModbusTCPTransaction;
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
import net.wimpi.modbus.net.TCPMasterConnection;
import net.wimpi.modbus.procimg.InputRegister;
import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

/**
 * jamod's ModbusTCPMaster calls with the unit id (machine id) first, plus retries and timeout:
 * one TCP connection to a gateway, each request addressed to one unit behind it. jamod 1.2's own
 * facade always sends unit 0.
 */
public class ModbusTCPUnitMaster {

	private TCPMasterConnection connection;
	private ModbusTCPTransaction transaction;
	/**
	 * Default 2; given to each transaction connect creates and pushed into the current one by
	 * setRetries.
	 */
	private int retries = 2;

	public ModbusTCPUnitMaster(String addr, int port) throws Exception {
		connection = new TCPMasterConnection(InetAddress.getByName(addr));
		connection.setPort(port);
	}

	/**
	 * An already connected master keeps its transaction; otherwise a new one replaces the old.
	 * Reconnecting is off, so the socket stays open between requests instead of opening and
	 * closing around each one.
	 */
	public synchronized void connect() throws Exception {
		if (!connection.isConnected()) {
			connection.connect();
			transaction = new ModbusTCPTransaction(connection);
			transaction.setReconnecting(false);
			transaction.setRetries(retries);
		}
	}

	/**
	 * The transaction is cleared even when the socket was already closed, so requests fail in
	 * execute until connect runs again.
	 */
	public synchronized void disconnect() {
		if (connection.isConnected()) {
			connection.close();
		}
		transaction = null;
	}

	public synchronized void setRetries(int retries) {
		this.retries = retries;
		if (transaction != null)
			transaction.setRetries(retries);
	}

	/**
	 * Unlike the other methods this one is not synchronized and only forwards to the connection.
	 */
	public void setTimeout(int ms) {
		connection.setTimeout(ms);
	}

	/**
	 * Not synchronized itself; every caller is, which keeps setRequest, execute and getResponse on
	 * the one transaction together.
	 */
	private ModbusResponse execute(int unitId, ModbusRequest request) throws ModbusException {
		if (transaction == null)
			throw new ModbusException("I/O failed to write");
		// Setting the unit id per request lets one gateway connection reach several devices, e.g.
		// unit 3 then unit 5.
		request.setUnitID(unitId);
		transaction.setRequest(request);
		transaction.execute();
		return transaction.getResponse();
	}

	public synchronized BitVector readCoils(int unitId, int ref, int count) throws ModbusException {
		BitVector bv = ((ReadCoilsResponse) execute(unitId, new ReadCoilsRequest(ref, count))).getCoils();
		// The reply is in whole bytes, so the vector is cut back to count bits, e.g. 10 coils from
		// 16 bits.
		bv.forceSize(count);
		return bv;
	}

	public synchronized boolean writeCoil(int unitId, int ref, boolean state) throws ModbusException {
		return ((WriteCoilResponse) execute(unitId, new WriteCoilRequest(ref, state))).getCoil();
	}

	public synchronized void writeMultipleCoils(int unitId, int ref, BitVector coils) throws ModbusException {
		execute(unitId, new WriteMultipleCoilsRequest(ref, coils));
	}

	public synchronized BitVector readInputDiscretes(int unitId, int ref, int count) throws ModbusException {
		BitVector bv = ((ReadInputDiscretesResponse) execute(unitId,
				new ReadInputDiscretesRequest(ref, count))).getDiscretes();
		// Cut back to count for the same reason as in readCoils.
		bv.forceSize(count);
		return bv;
	}

	public synchronized InputRegister[] readInputRegisters(int unitId, int ref, int count) throws ModbusException {
		return ((ReadInputRegistersResponse) execute(unitId, new ReadInputRegistersRequest(ref, count)))
				.getRegisters();
	}

	public synchronized Register[] readMultipleRegisters(int unitId, int ref, int count) throws ModbusException {
		return ((ReadMultipleRegistersResponse) execute(unitId, new ReadMultipleRegistersRequest(ref, count)))
				.getRegisters();
	}

	public synchronized void writeSingleRegister(int unitId, int ref, Register register) throws ModbusException {
		execute(unitId, new WriteSingleRegisterRequest(ref, register));
	}

	public synchronized void writeMultipleRegisters(int unitId, int ref, Register[] registers) throws ModbusException {
		execute(unitId, new WriteMultipleRegistersRequest(ref, registers));
	}
}
