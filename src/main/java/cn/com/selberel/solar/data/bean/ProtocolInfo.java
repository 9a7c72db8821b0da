/*
 * Mutable holder that snapshots one device's identity and capability data from an IProtocol.
 * setProtocol, called by the IProtocol constructor or later, overwrites most fields from the
 * protocol's getters. Purchase info, LiFe battery support and output VA rating are filled only
 * through their own setters. Fields not yet set keep their Java defaults or the empty-string
 * initialisers.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;

public class ProtocolInfo
{
    private AutoMenuList menuList;
    /**
     * prodid and serialno start as empty strings, so their getters return "" before any protocol
     * is applied.
     */
    private String prodid = "";
    private String serialno = "";
    private ProductInfo productInfo;
    private RatingInfo ratingInfo;
    /**
     * setProtocol never touches purchaseInfo, so it stays null until setPurchaseInfo is called.
     */
    private PurchaseInfo purchaseInfo;
    private BaseInfo baseInfo;
    private MoreInfo moreInfo;

    private int mpptTrackNumber;

    private String machineType = "";
    
    private int modelOfDevice;

    /**
     * Neither this nor outputRateVA is set by setProtocol; they stay false and 0 unless their
     * setters are called.
     */
    private boolean supportLiFeBattery;
    private int outputRateVA;

    private String modelName;

    /**
     * Leaves every field at its default until setProtocol or the individual setters run.
     */
    public ProtocolInfo()
    {
    }

    /**
     * protocol must be non-null, since setProtocol calls methods on it at once.
     */
    public ProtocolInfo(IProtocol protocol)
    {
        setProtocol(protocol);
    }

    /**
     * Fields are assigned in order, so an exception from any getter other than getSerialNo stops
     * the copy midway and leaves earlier fields already replaced.
     */
    public void setProtocol(IProtocol protocol)
    {
        this.setProdid(protocol.getProtocolID());
        this.setBaseInfo(protocol.getBaseInfo());
        this.setMenuList(protocol.getMenuList());
        this.setProductInfo(protocol.getProductInfo());
        this.setRatingInfo(protocol.getRatingInfo());
        this.setMoreInfo(protocol.getMoreInfo());
        this.setMpptTrackNumber(protocol.getMpptTrackNumber());
        this.setModelOfDevice(protocol.getmodelOfDevice());
        try
        {
        	this.setSerialno(protocol.getSerialNo());
        }
        catch(Exception e)
        {
        	// keep the previous serial number if it can't be read
        }
        // Stores the string that AbstractProcessor.getMachineType maps from the protocol's raw
        // machine type, not the raw value itself.
        this.setMachineType(AbstractProcessor.getMachineType(protocol.getmachineType()));
        this.setModelOfDevice(protocol.getmodelOfDevice());
        this.setModelName(protocol.getModelName());
    }

    public int getModelOfDevice()
    {
        return modelOfDevice;
    }

    public void setModelOfDevice(int modelOfDevice)
    {
        this.modelOfDevice = modelOfDevice;
    }

    public String getMachineType()
    {
        return machineType;
    }

    public void setMachineType(String machineType)
    {
        this.machineType = machineType;
    }

    public AutoMenuList getMenuList()
    {
        return menuList;
    }

    public void setMenuList(AutoMenuList menuList)
    {
        this.menuList = menuList;
    }

    public String getProdid()
    {
        return prodid;
    }

    public void setProdid(String prodid)
    {
        this.prodid = prodid;
    }

    public String getSerialno()
    {
        return serialno;
    }

    public void setSerialno(String serialno)
    {
        this.serialno = serialno;
    }

    public ProductInfo getProductInfo()
    {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo)
    {
        this.productInfo = productInfo;
    }

    public RatingInfo getRatingInfo()
    {
        return ratingInfo;
    }

    public void setRatingInfo(RatingInfo ratingInfo)
    {
        this.ratingInfo = ratingInfo;
    }

    public PurchaseInfo getPurchaseInfo()
    {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo)
    {
        this.purchaseInfo = purchaseInfo;
    }

    public BaseInfo getBaseInfo()
    {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo)
    {
        this.baseInfo = baseInfo;
    }

    public MoreInfo getMoreInfo()
    {
        return moreInfo;
    }

    public void setMoreInfo(MoreInfo moreInfo)
    {
        this.moreInfo = moreInfo;
    }

    public int getMpptTrackNumber()
    {
        return mpptTrackNumber;
    }

    public void setMpptTrackNumber(int mpptTrackNumber)
    {
        this.mpptTrackNumber = mpptTrackNumber;
    }

	public boolean isSupportLiFeBattery() {
		return supportLiFeBattery;
	}

	public void setSupportLiFeBattery(boolean supportLiFeBattery) {
		this.supportLiFeBattery = supportLiFeBattery;
	}

	public int getOutputRateVA() {
		return outputRateVA;
	}

	public void setOutputRateVA(int outputRateVA) {
		this.outputRateVA = outputRateVA;
	}

	/**
	 * modelName has no initialiser, so this returns null until a model name is set.
	 */
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
