package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.ExchangeOutputCouplingParameter;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.MpptRatingInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

/**
 * A device family's protocol: it recognises its device on a handler (matchProtocol) and describes
 * the device's menus, pages, parameters and history columns. The members with a body are those
 * only some families have; the others report nothing there (the web server's pages: the desktop's).
 */
public interface IProtocol {

	BaseInfo getBaseInfo();

	ComboBoxParameter getComboBoxParameter();

	HistoryDataChartColumns getHistoryChartColumns();

	HistoryDataColumns getHistoryColumns();

	HistoryFaultDataColumns getHistoryFaultColumns();

	AutoMenuList getMenuList();

	MoreInfo getMoreInfo();

	ProductInfo getProductInfo();

	String getProtocolID();

	PurchaseInfo getPurchaseInfo();

	RadioParameter getRadioParameter();

	RatingInfo getRatingInfo();

	RestoreInfo getResotreInfo();

	String getSerialNo();

	SpinnerParameter getSpinnerParameter();

	boolean matchProtocol(Object handler);

	default List<RadioSpinnerBufferParameter> getActivePowerParameter() {
		return null;
	}

	default BaseInfo getBaseInfoEast() {
		return null;
	}

	default BaseInfo getBaseInfoNorth() {
		return null;
	}

	default BaseInfo getBaseInfoSouth() {
		return null;
	}

	default BaseInfo getBaseInfoWest() {
		return null;
	}

	default BatEqParameter getBatEqParameter() {
		return null;
	}

	default CommandParameterMap getCommandMap() {
		return null;
	}

	default String getDSPVersion() {
		return null;
	}

	default boolean getDelayChanging() {
		return false;
	}

	default String getDeviceModel() {
		return null;
	}

	default EnableSpinnerParameter getEnableSpinnerParameter() {
		return null;
	}

	default ExchangeOutputCouplingParameter getExchangeOutputCouplingParameter() {
		return null;
	}

	default SpinnerParameter getFactoryParameter() {
		return null;
	}

	default SpinnerParameter getGridParameter() {
		return null;
	}

	default SpinnerParameter getGridReconnectionParameter() {
		return null;
	}

	default String getMCUVersion() {
		return null;
	}

	default int getMachineTypeLV() {
		return 0;
	}

	default String getMaster() {
		return null;
	}

	default String getModelName() {
		return null;
	}

	default int getModelNum() {
		return 0;
	}

	default String getModelType() {
		return null;
	}

	default MpptRatingInfo getMpptRatingInfo() {
		return null;
	}

	default int getMpptTrackNumber() {
		return 0;
	}

	default SpinnerParameter getNotesSpinnerParameter() {
		return null;
	}

	default int getOutputMode() {
		return 0;
	}

	default int getOutputRateVA() {
		return 0;
	}

	default String getProtocolVersion() {
		return null;
	}

	default RadioParameter getRadioActivateBatEqParameter() {
		return null;
	}

	default List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		return null;
	}

	default List<RadioSpinnerParameter> getRadioSpinnerParameterListP18() {
		return null;
	}

	default SpinnerParameter getRelateRadioParameter() {
		return null;
	}

	default List<ControlRelation> getRelationList() {
		return null;
	}

	default RadioParameter getSecondRadioParameter() {
		return null;
	}

	default String getSlave() {
		return null;
	}

	default SpinnerParameter getSpinnerParameterSecondOrder() {
		return null;
	}

	default RadioParameter getSystemWorkModeGeneralSettings() {
		return null;
	}

	default void initCommandMap() {
	}

	/**
	 * The model code the P30 family reads from the device ("" for the other families).
	 */
	default String getAxpert() {
		return "";
	}

	default String getAxpertType() {
		return "";
	}

	default String getMachine() {
		return "";
	}

	default boolean isEnergyType() {
		return false;
	}

	default boolean isVMII() {
		return false;
	}

	default boolean isVMIII() {
		return false;
	}

	default boolean isDisable() {
		return false;
	}

	default boolean isDualOoutput() {
		return false;
	}

	default boolean isSupportModelSetting() {
		return false;
	}

	default void setDelayChanging(boolean delayChanging) {
	}

	default void setDeviceModel(String deviceModel) {
	}

	default void setModelName(String modelName) {
	}

	default void setModelType(String modelType) {
	}

	default void setMpptTrackNumber(int mpptTrackNumber) {
	}

	default void setOutputMode(int outputMode) {
	}

	default void setRelationList() {
	}

	default List<String> spinnerValueRelate() {
		return null;
	}

	// The web server's members (006's protocol copies): machine type and model code read from the
	// device, the output/PV/phase options, firmware version, and the monitor-history columns.

	default String getmachineType() {
		return "";
	}

	default void setMachineType(String type) {
	}

	default int getmodelOfDevice() {
		return -1;
	}

	default void setModelofDevice(int model) {
	}

	default boolean isSupport2Output() {
		return false;
	}

	default boolean isSupport2PV() {
		return false;
	}

	default boolean isSupport3Phase() {
		return false;
	}

	default String getVersion() {
		return null;
	}

	// The web's history sheet and chart columns. A family without its own (P30, P34, P42, P90 ...)
	// gets the P16's, whose data fields its stored rows also hold.
	default List<PVComboBoxItem> getMyComboBox() {
		return new P16().getMyComboBox();
	}

	default HistoryMonitorColumns getHistoryMonitorColumns() {
		return new P16().getHistoryMonitorColumns();
	}

	// The web server's parameter pages, per processor, in the web views' beans. A family without
	// its own (P30, P34, P42, P90 ...) shows the desktop's lists, which are built for the current
	// processor: the page's device is made current and read first, as the desktop's parameter
	// dialog reads it (QueryParameterThread). No factory list gives an empty one.

	default cn.com.selberel.solar.data.bean.view.RadioParameter getRadioParameter(String processorKey) {
		queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.RadioParameter para = new cn.com.selberel.solar.data.bean.view.RadioParameter();
		para.setRadioParameterList(getRadioParameter().getRadioParameterList());
		return para;
	}

	default cn.com.selberel.solar.data.bean.view.ComboBoxParameter getComboBoxParameter(String processorKey) {
		queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.ComboBoxParameter para = new cn.com.selberel.solar.data.bean.view.ComboBoxParameter();
		para.setComboBoxParameterList(getComboBoxParameter().getComboBoxParameterList());
		return para;
	}

	default cn.com.selberel.solar.data.bean.view.SpinnerParameter getFactoryParameter(String processorKey) {
		queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.SpinnerParameter para = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		para.setSpinnerParameterList(getFactoryParameter() == null ? new ArrayList<AutoSpinnerItem>() : getFactoryParameter().getSpinnerParameterList());
		return para;
	}

	default cn.com.selberel.solar.data.bean.view.SpinnerParameter getSpinnerParameter(String processorKey) {
		queryParameters(processorKey);
		cn.com.selberel.solar.data.bean.view.SpinnerParameter para = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		para.setSpinnerParameterList(getSpinnerParameter().getSpinnerParameterList());
		return para;
	}

	static void queryParameters(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			GlobalProcessors.setCurrentProcessor(processor);
			processor.queryCapability();
			processor.queryConfigData();
		}
	}

	// The web server's forms of the info pages and fault columns (006's getBaseInfo,
	// getProductInfo, getRatingInfo, getHistoryFaultColumns, renamed beside the desktop's). They
	// default to the desktop's lists (the base info: its main and south panels; the rating info:
	// the MPPT rating info where there is no other, P34); a table row (P90's outlets) gives its
	// eight values in one text, and a fault column names the property its getter reads.

	default cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		for (BaseInfo part : new BaseInfo[] { getBaseInfo(), getBaseInfoSouth() }) {
			infos.addAll(serverInfos(part == null ? null : part.getBaseInfoList()));
		}
		cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();
		baseInfo.setInfos(infos);
		return baseInfo;
	}

	default cn.com.selberel.solar.data.bean.view.ProductInfo getServerProductInfo() {
		ProductInfo info = getProductInfo();
		cn.com.selberel.solar.data.bean.view.ProductInfo productInfo = new cn.com.selberel.solar.data.bean.view.ProductInfo();
		productInfo.setCaption("message.productinfo");
		productInfo.setInfos(serverInfos(info == null ? null : info.getInfos()));
		return productInfo;
	}

	default cn.com.selberel.solar.data.bean.view.RatingInfo getServerRatingInfo() {
		RatingInfo info = getRatingInfo();
		MpptRatingInfo mppt = getMpptRatingInfo();
		cn.com.selberel.solar.data.bean.view.RatingInfo ratingInfo = new cn.com.selberel.solar.data.bean.view.RatingInfo();
		ratingInfo.setCaption("message.ratinginfo");
		ratingInfo.setInfos(serverInfos(info != null ? info.getInfos() : mppt != null ? mppt.getInfos() : null));
		return ratingInfo;
	}

	default cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {
		HistoryFaultDataColumns fault = getHistoryFaultColumns();
		cn.com.selberel.solar.data.bean.view.HistoryDataColumns columns = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();
		for (HistoryData column : fault == null || fault.getColumns() == null ? new ArrayList<HistoryData>() : fault.getColumns()) {
			String field = Introspector.decapitalize(column.getDataField().replaceAll("^\\{faultData\\.get|\\}$", ""));
			columns.getColumns().add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem(column.getCaption(), field, "",
					"trandate".equals(field) ? "displayDate" : ""));
		}
		return columns;
	}

	static List<FormItemTextInput> serverInfos(List<AutoLabelItem> items) {
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		for (AutoLabelItem item : items == null ? new ArrayList<AutoLabelItem>() : items) {
			String value = item.getValue() != null ? item.getValue() : String.join(" ", item.getValue1(), item.getValue2(),
					item.getValue3(), item.getValue4(), item.getValue5(), item.getValue6(), item.getValue7(), item.getValue8());
			infos.add(new FormItemTextInput(item.getCaption(), value, item.getUnit(), false));
		}
		return infos;
	}
}
