/*
 * Builds a scrollable parameter-settings dialog whose contents come entirely from the protocol of
 * the current processor, or from the BeanFactory protocol and fresh beans when no processor is
 * active. The constructor resolves the protocol and beans first, then initComponents fills five
 * panels from the protocol's parameter descriptions through PageUtils and stacks them with
 * BorderLayouts. Each fill step leaves its panel empty when the protocol returns no description.
 * Closing by the button or by the window frame goes through closeWindows, which starts a
 * QueryParameterThread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P18VIV6K;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 参数设置2
 */
public class ParameterJDialog2 extends AADialog {

    private static final long serialVersionUID = -2390633654914586310L;
    /**
     * Null when no processor is active; the protocol then stays the BeanFactory one and the two
     * public beans stay the fresh instances made in the constructor.
     */
    private AbstractProcessor processor = null;
    private IProtocol protocol = null;
    private JScrollPane centerScrollPane;
    private JPanel mainPanel;
    private JPanel topPanel;
    private JPanel centerPanel;
    private JPanel btmPanel;
    private JPanel radioPanel;
    private JPanel multiParaPanel;
    private JPanel jPanela;
    private JPanel closePanel;
    private AAButton closeButton;
    public ConfigData configData = null;
    public Capability cappbility = null;

    /**
     * 构造参数
     */
    public ParameterJDialog2(Frame frame, boolean isModal) {
        super(frame, isModal);
        // 实例化一个ConfigData配置数据参数
        this.configData = new ConfigData();
        this.cappbility = new Capability();
        protocol = BeanFactory.getProtocol();
        processor = GlobalProcessors.getCurrentProcessor();
        if (processor != null) {
            protocol = processor.getProtocol();
            // Beans come from the processor's bean bag under the keys "configdata" and
            // "capability", and the current key is set to "SELF" only after configData has been
            // replaced.
            this.configData = (ConfigData) processor.getBeanBag().getBean("configdata");
            this.cappbility = (Capability) processor.getBeanBag().getBean("capability");
            this.configData.setCurrentKey("SELF");
        }
        // Must run after the protocol is resolved, because every layout method reads the protocol
        // field.
        this.initComponents();
        GlobalLookAndFeel.changeLaf(this.getContentPane());
        // Packing before setLocationRelativeTo means centering uses the final size; a null
        // argument centers the dialog on the screen.
        this.pack();
        this.setTitle("message.parametersSetting2");
        this.setLocationRelativeTo(null);
        try {
            // Showing is the last step; for a modal dialog this call blocks until the dialog
            // closes, so the constructor returns only then.
            this.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 界面组件初始化
     */
    private void initComponents() {
        centerScrollPane = new JScrollPane();
        mainPanel = new JPanel();
        topPanel = new JPanel();
        centerPanel = new JPanel();
        btmPanel = new JPanel();
        radioPanel = new JPanel();
        multiParaPanel = new JPanel();
        jPanela = new JPanel();
        closePanel = new JPanel();
        closeButton = new AAButton();
        closeButton.setText("message.close");
        // The button and the window frame both route through closeWindows, so the query thread is
        // started whichever way the dialog is closed.
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeWindows();
            }
        });
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeWindows();
            }
        });
        // Each call fills one panel: factory spinners go to topPanel, second-order spinners to
        // centerPanel, radios to radioPanel, radio-spinners to multiParaPanel and enable-spinners
        // to jPanela.
        setFactoryParaPanelLayout();
        setSecondOrderParaPanelLayout();
        setSecondRadioParaPanelLayout();
        setRadioSpinnerParaPanelLayout();
        setJPanelLayout();
        // From top to bottom the bottom area shows radios, then radio-spinner groups, then
        // enable-spinner panels.
        btmPanel.setLayout(new BorderLayout());
        btmPanel.add(radioPanel, BorderLayout.PAGE_START);
        btmPanel.add(multiParaPanel, BorderLayout.CENTER);
        btmPanel.add(jPanela, BorderLayout.PAGE_END);

        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(topPanel, BorderLayout.PAGE_START);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(btmPanel, BorderLayout.PAGE_END);
        centerScrollPane.setViewportView(mainPanel);
        // The scroll pane's preferred size comes from LayoutUtil, so pack sizes the dialog to it
        // rather than to the full content; taller content scrolls.
        centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
        centerScrollPane.setWheelScrollingEnabled(true);
        LayoutUtil.setClosePanelLayout(closePanel, closeButton);
        getContentPane().add(centerScrollPane, BorderLayout.CENTER);
        getContentPane().add(closePanel, BorderLayout.PAGE_END);
    }

    /**
     * 设置出厂参数面板样式
     */
    private void setFactoryParaPanelLayout() {
        SpinnerParameter factoryParameter = protocol.getFactoryParameter();
        if (null != factoryParameter) {
            List<AutoSpinnerItem> list = protocol.getFactoryParameter().getSpinnerParameterList();
            PageUtils.setSpinnerLayout(false, list, topPanel, this, protocol.getCommandMap(), protocol.getRelationList(), false);
        }
    }

    /**
     * 设置二次封装组件所显示的JPanel
     */
    private void setSecondOrderParaPanelLayout() {
        // protocol17 starts as a new P17, so when the current protocol is neither P17 nor P18VIV6K
        // the second-order values come from that fresh instance rather than from the device's
        // protocol.
        IProtocol protocol17 = new P17();
        if (protocol instanceof P17) {
            protocol17 = (P17) protocol;
        } else if (protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) protocol;
        }
        SpinnerParameter secondOrderParameter = protocol17.getSpinnerParameterSecondOrder();
        // Any exception while building is printed and centerPanel keeps whatever was added before
        // it, so the dialog still opens.
        try {
            if (secondOrderParameter != null) {
                List<AutoSpinnerItem> list = secondOrderParameter.getSpinnerParameterList();
                PageUtils.setSpinnerLayout(false, list, centerPanel, this, protocol17.getCommandMap(), protocol17.getRelationList(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置二次封装组件RadioButtonPAnelLayout 所显示的JPanel
     */
    private void setSecondRadioParaPanelLayout() {
        // Uses the same protocol selection as setSecondOrderParaPanelLayout; a null radio
        // description leaves radioPanel empty.
        IProtocol protocol17 = new P17();
        if (protocol instanceof P17) {
            protocol17 = (P17) protocol;
        } else if (protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) protocol;
        }
        RadioParameter radioParameter = protocol17.getSecondRadioParameter();
        if (null != radioParameter) {
            List<AutoRadioItem> radioParameterList = radioParameter.getRadioParameterList();
            PageUtils.setRadioLayout(radioParameterList, radioPanel, this);
        }
    }

    /**
     * 设置二次封装组件RadioButtonSpinnerPAnelLayout 所显示的JPanel
     */
    private void setRadioSpinnerParaPanelLayout() {
        // Uses the same protocol selection again; a null list leaves multiParaPanel empty.
        IProtocol protocol17 = new P17();
        if (protocol instanceof P17) {
            protocol17 = (P17) protocol;
        } else if (protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) protocol;
        }
        List<RadioSpinnerParameter> paraList = protocol17.getRadioSpinnerParameterList();
        if (paraList != null) {
            PageUtils.setRadioSpinnerLayout(paraList, multiParaPanel, this);
        }
    }

    /**
     * 设置二次封装组件JPanel 所显示的JPanel
     */
    private void setJPanelLayout() {
        // Returns early on a null description or when PageUtils builds no panels, leaving jPanela
        // empty in both cases.
        EnableSpinnerParameter parameter = protocol.getEnableSpinnerParameter();
        if (parameter == null) {
            return;
        }
        List<JPanel> panels = PageUtils.createJPanelas(parameter, this);
        if (panels.isEmpty()) {
            return;
        }
        PageUtils.setEnableSpinnerLayout(panels, jPanela);
    }

    /**
     * 关闭操作
     */
    public synchronized void closeWindows() {
        QueryParameterThread thread = new QueryParameterThread();
        thread.start();
        dispose();
    }
}
