/*
 * Builds and drives the main monitoring window. The menu bar is generated from the current device
 * protocol's menu list, a toolbar holds dialog buttons and status labels, a device tree sits on
 * the left and a status panel on the right. Menu items and some toolbar buttons go through
 * menuItemAction, which opens a modal dialog, switches language or opens a help file chosen by
 * protocol ID. Outside callers push updates through refreshDeviceTree and refreshWorkInfo, and the
 * latter rebuilds the base panel and menu when the protocol changes and resyncs the device-time
 * clock. A static block installs the Smart look and feel with a custom theme before any instance
 * is built.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.ConfigureTools;
import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButtonTip;
import cn.com.selberel.solar.view.component.AAJMenu;
import cn.com.selberel.solar.view.component.AAJMenuItem;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.view.component.VPTree;
import cn.com.selberel.solar.view.panel.BasePanel;
import cn.com.selberel.solar.view.panel.StatusPanel;

import com.jtattoo.plaf.smart.SmartLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Main window of the application. Its instance is kept in the static mainFrame, and deviceTree,
 * loginButton and loginLabel are static too, so they are shared by every piece of code that
 * reaches the class rather than belonging to one object.
 */
public class MainJFrame extends JFrame {

    private static final long serialVersionUID = -3494660164922508506L;
    /**
     * Set as the first step of the constructor, so it already points at this frame while initMenu
     * and initComponents run and while their listeners are created; dialogs use it as their owner.
     */
    private static MainJFrame mainFrame = null;
    /**
     * The running clock that ticks the device-time label; it is replaced, never reused, and the
     * old one is told to stop with setGo(false) before a new one starts.
     */
    private Clock clock = null;
    /**
     * Processor of the selected device, refreshed by initMenu and refreshWorkInfo(WorkInfo);
     * runClock and refreshClock read it, and while it is null the time label shows "---".
     */
    private AbstractProcessor currProcesser = null;
    private JMenuBar menuBar = null;

    private JPanel centerPanel;
    private JPanel changePanel;
    private AAButtonTip statusButton;
    private AAButtonTip parameterButton;
    private AAButtonTip powerButton;
    private AAButtonTip dataButton;
    private AAButtonTip eventButton;
    private AAButtonTip faultButton;
    public static AAButtonTip loginButton;
    public static AALabel loginLabel;
    private AALabel monitoredLabelC;
    private AALabel monitoredLabelV;
    private AALabel deviceTimeLabelC;
    private AALabel deviceTimeLabelV;
    private AALabel temperatureLabelC;
    private AALabel temperatureLabelV;
    private AALabel temperatureLabelU;
    private JSplitPane jSplitPane;
    /**
     * Static so the same tree is reached from every instance method and listener; initComponents
     * creates it again each time a frame is built.
     */
    private static VPTree deviceTree;
    private JScrollPane leftScrollPane;
    private JScrollPane treeScrollPane;
    private JPanel treePanel;
    private JLabel logoLabel;
    private JPanel mainPanel;
    private JPanel northPanel;
    private StatusPanel statusPanel;

    /**
     * Monitor objects for getNewInstance and initMenu; separate objects let menu rebuilding go on
     * without holding the instance lock.
     */
    private static Integer lock = 1;
    private static Integer menuLock = 2;

    /**
     * Protocol that the current menu was built from; it is public and is read by the menu
     * listeners and the parameter button each time they fire, not when they are created.
     */
    public IProtocol protocol = null;

    /**
     * Builds the menu first and the components second, because runClock inside initComponents
     * reads currProcesser, which initMenu has just stored. The window is then sized, titled and
     * shown.
     */
    public MainJFrame() {
        mainFrame = this;
        menuBar = new JMenuBar();
        initMenu();
        setJMenuBar(menuBar);
        initComponents();
        // The window aims at 1280 by 800 but is clamped to the screen size on each axis.
        Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
        int width = 1280;
        int height = 800;
        
        if(ds.getWidth() < width){
            width = (int) ds.getWidth();
        }
        
        if(ds.getHeight() < height){
            height =  (int) ds.getHeight();
        }
        // Leaves a margin for the system's bars. For example, a 1366 by 768 screen keeps width
        // 1280 and clamps height to 768, giving a frame of 1260 by 723.
        setSize(width - 20, height - 45);
        setTitle(GlobalVariables.customerConfig.getCustomerName());
        setIconImage(Constants.CONNECTEDIMG);
        // A null argument centres the frame on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * The static mainFrame is set by the constructor, before the frame is shown. Dialogs and
     * listeners pass it as their owner, so the frame is meant to be obtained through this method.
     * Later calls return the same instance.
     */
    public static MainJFrame getNewInstance() {
        synchronized (lock) {
            if (mainFrame == null) {
                mainFrame = new MainJFrame();
                mainFrame.setVisible(true);
            }
            return mainFrame;
        }
    }

    /**
     * Rebuilds the whole menu bar from the menu list of the current processor's protocol, or of a
     * new P16 when no processor or protocol is set. It is called from the constructor, when
     * refreshWorkInfo sees a new protocol and from setDefaultValues.
     */
    private void initMenu() {
        synchronized (menuLock) {
            // Clears the menus of the previous protocol so the bar is not filled twice; on the
            // first call the bar is freshly created and empty.
            if (menuBar != null) {
                menuBar.removeAll();
            }

            // P16 is the fallback protocol. It is replaced by the processor's protocol when there
            // is one, and set again below when that processor returns none.
            protocol = new P16();
            currProcesser = GlobalProcessors.getCurrentProcessor();
            if (currProcesser != null) {
                protocol = currProcesser.getProtocol();
            }

            if (protocol == null) {
                protocol = new P16();
            }
            // The protocol supplies the labels and data codes; the data code of each item decides,
            // in menuItemAction, what the item does.
            AutoMenuList autoMenuList = protocol.getMenuList();

            List<AutoMenuOne> autoMenuOneList = autoMenuList.getMenuList();

            // The menu list has up to three levels. A second-level entry with items becomes a
            // submenu of those items; one without (AutoMenuTwo keeps a null list as an empty one)
            // becomes a clickable item itself.
            for (int i = 0; i < autoMenuOneList.size(); ++i) {
                List<AutoMenuTwo> autoMenuTwoList = autoMenuOneList.get(i).getItems();
                String label = autoMenuOneList.get(i).getLabel();
                AAJMenu autoMenuOne = new AAJMenu();
                autoMenuOne.setText(label);
                for (int j = 0; j < autoMenuTwoList.size(); ++j) {
                    List<AutoMenuItem> items = autoMenuTwoList.get(j).getItems();
                    if (items != null && !items.isEmpty()) {
                        AAJMenu autoMenuItem = new AAJMenu();
                        autoMenuItem.setText(autoMenuTwoList.get(j).getItem().getLabel());
                        for (int k = 0; k < items.size(); ++k) {
                            AAJMenuItem menuItemThree = new AAJMenuItem();
                            menuItemThree.setText(items.get(k).getLabel());
                            // Each item keeps its own copy of its code; the listener below
                            // captures this final local, so every menu entry passes its own value.
                            final int data = items.get(k).getData();
                            menuItemThree.addActionListener(new ActionListener() {

                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    // protocol here is the frame's field, read when the item is
                                    // clicked; after initMenu runs again the field has been
                                    // replaced as well.
                                    menuItemAction(data, protocol);
                                }
                            });
                            autoMenuItem.add(menuItemThree);
                        }
                        // The submenu is added only after all of its items, so the top-level menu
                        // receives it complete.
                        autoMenuOne.add(autoMenuItem);
                    } else {
                        AutoMenuItem autoMenuItem = autoMenuTwoList.get(j).getItem();
                        AAJMenuItem menuItemTwo = new AAJMenuItem();
                        menuItemTwo.setText(autoMenuItem.getLabel());
                        final int data = autoMenuItem.getData();
                        menuItemTwo.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                menuItemAction(data, protocol);
                            }
                        });
                        autoMenuOne.add(menuItemTwo);
                    }
                }
                // Top-level menus appear on the bar in the order of the protocol's list.
                menuBar.add(autoMenuOne);
            }
            // Lays the new menus out and paints the bar again; otherwise the old menus stay
            // painted beside the new ones.
            menuBar.revalidate();
            menuBar.repaint();
        }
    }

    /**
     * Maps a menu data code to an action. Codes 1xx open settings dialogs, 2xx parameter and
     * control dialogs (some chosen by protocol ID), 3xx history and monitor dialogs, 4xx switch
     * language, and 501 to 5023 show the about box or a help file. A code with no case does
     * nothing.
     */
    private void menuItemAction(int data, IProtocol protocol) {
        switch (data) {
            // Each dialog gets the main frame as owner and true as its second argument; the
            // constructors are called for their side effects and no reference is kept.
            case 101:
                new BasicJDialog(mainFrame, true);
                break;
            case 102:
                new PasswordJDialog(mainFrame, true);
                break;
            case 103:
                new PriceJDialog(mainFrame, true);
                break;
            case 104:
                new SMSSetting(mainFrame, true);
                break;
            case 105:
                new EmailSetting(mainFrame, true);
                break;
            case 106:
                new EventActionDialog(mainFrame, true);
                break;
            case 107:
                new COMSetJDialog(mainFrame, true);
                break;
            // Only the three exact IDs P17, P175K and P1734K get the P17 model dialog; every other
            // ID, including P16 and the P18 family, gets the P16 one.
            case 200:
                if (protocol.getProtocolID().equals("P17") || protocol.getProtocolID().equals("P175K") || protocol.getProtocolID().equals("P1734K")) {
                    new ModelChangeP17(mainFrame, true);
                } else {
                    new ModelChangeP16(mainFrame, true);
                }
                break;
            case 201:
                // every P18-family ID (P18VIV6K, P1815K, P1834K ... too) has the P18 dialog
                if (protocol.getProtocolID().startsWith("P18")) {
                    new ParameterJDialogP18(mainFrame, true);
                } else {
                    new ParameterJDialog(mainFrame, true);
                }
                break;
            case 202:
                new RestoreJDialog(mainFrame, true);
                break;
            // P34 is the only protocol that gets the parallel charging dialog here; all others
            // open the synchronize data dialog with the same code.
            case 203:
                if (protocol.getProtocolID().equals("P34")) {
                    new ParallelChargingJDialog(mainFrame, true);
                } else {
                    new SynchronizeDataJDialog(mainFrame, true);
                }
                break;
            // Checked in order, so the first match wins. For example, P1734K matches none of P15,
            // P16, P17, P175K, the P18 prefix or P90, and falls through to RealControlJDialog16.
            case 204:
                if (protocol.getProtocolID().equals("P15")) {
                    new RealControlJDialog15(mainFrame, true);
                } else if (protocol.getProtocolID().equals("P16")) {
                    new RealControlJDialog16(mainFrame, true);
                } else if (protocol.getProtocolID().equals("P17")) {
                    new RealControlJDialog17(mainFrame, true);
                } else if (protocol.getProtocolID().equals("P175K")) {
                    new RealControlJDialog17(mainFrame, true);
                } else if (protocol.getProtocolID().startsWith("P18")) {
                    // the P18 family's control module has no SON/SOFF; its dialog has clear (CLE)
                    new RealControlJDialog19(mainFrame, true);
                } else if (protocol.getProtocolID().equals("P90")) {
                    new RealControlJDialog(mainFrame, true);
                } else {
                    new RealControlJDialog16(mainFrame, true);
                }
                break;
            // Code 205 opens ParameterJDialog2 whatever the protocol is.
            case 205:
                new ParameterJDialog2(mainFrame, true);
                break;
            case 301:
                new HistoryEnergyDialog(mainFrame, true);
                break;
            case 302:
                new HistoryDataJDialog(mainFrame, true);
                break;
            case 303:
                new HistoryFaultDataDialog(mainFrame, true);
                break;
            case 304:
                new HistoryEventDialog(mainFrame, true);
                break;
            case 305:
                new MonitoredInfoJDialog(mainFrame, true);
                break;
            case 306:
                new LoadPowerJDialog(mainFrame, true);
                break;
            // Each language code first switches the bundle and then saves the locale string, so
            // the change shows now and is also kept in the stored configuration.
            case 401:
                I18NBundle.changeUS();
                updateLanguage("en_US");
                break;
            case 402:
                I18NBundle.changeFR();
                updateLanguage("fr_FR");
                break;
            case 403:
                I18NBundle.changeDE();
                updateLanguage("de_DE");
                break;
            case 404:
                I18NBundle.changeIT();
                updateLanguage("it_IT");
                break;
            case 405:
                I18NBundle.changePL();
                updateLanguage("pl_PL");
                break;
            case 406:
                I18NBundle.changePT();
                updateLanguage("pt_PT");
                break;
            case 407:
                I18NBundle.changeRUS();
                updateLanguage("ru_RU");
                break;
            case 408:
                I18NBundle.changeSP();
                updateLanguage("es_ES");
                break;
            case 409:
                I18NBundle.changeUKR();
                updateLanguage("uk_UA");
                break;
            case 410:
                I18NBundle.changeTUR();
                updateLanguage("tr_TR");
                break;
            case 411:
                I18NBundle.changeCN();
                updateLanguage("zh_CN");
                break;
            case 412:
                I18NBundle.changeTW();
                updateLanguage("zh_TW");
                break;
            case 413:
                I18NBundle.changeJP();
                updateLanguage("ja_JP");
                break;
            // Code 501 opens the about dialog; the codes after it open help files.
            case 501:
                new AboutJDialog(mainFrame, true);
                break;
            // The help file is chosen the same way for each of the three languages. When none of
            // isEnglish, isTurkish or isRussian is true, this code opens nothing.
            case 502:
                CustomerConfig custormerConfig = GlobalVariables.customerConfig;
                if (custormerConfig.isEnglish()) {
                    if (protocol.getProtocolID().equals("P15")) {
                        // The path is built as the working directory, then help, then a base name
                        // without extension; openURL adds the extension. P175K maps to the base
                        // name P5K, only the exact IDs P18 and P1812K map to P18, and any other ID
                        // falls back to P16.
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                    } else if (protocol.getProtocolID().equals("P16")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    } else if (protocol.getProtocolID().equals("P17")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                    } else if (protocol.getProtocolID().equals("P175K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                    } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                    } else {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    }
                } else if (custormerConfig.isTurkish()) {
                    if (protocol.getProtocolID().equals("P15")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                    } else if (protocol.getProtocolID().equals("P16")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    } else if (protocol.getProtocolID().equals("P17")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                    } else if (protocol.getProtocolID().equals("P175K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                    } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                    } else {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    }
                } else if (custormerConfig.isRussian()) {
                    if (protocol.getProtocolID().equals("P15")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                    } else if (protocol.getProtocolID().equals("P16")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    } else if (protocol.getProtocolID().equals("P17")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                    } else if (protocol.getProtocolID().equals("P175K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                    } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                    } else {
                        openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                    }
                }
                break;
            // Codes 5021 to 5023 pick the help file by protocol alone, with the same base names as
            // code 502 and no check of the customer language.
            case 5021:
                if (protocol.getProtocolID().equals("P15")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                } else if (protocol.getProtocolID().equals("P16")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                } else if (protocol.getProtocolID().equals("P17")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                } else if (protocol.getProtocolID().equals("P175K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                } else {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                }
                break;
            case 5022:
                if (protocol.getProtocolID().equals("P15")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                } else if (protocol.getProtocolID().equals("P16")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                } else if (protocol.getProtocolID().equals("P17")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                } else if (protocol.getProtocolID().equals("P175K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                } else {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                }
                break;
            case 5023:
                if (protocol.getProtocolID().equals("P15")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P15");
                } else if (protocol.getProtocolID().equals("P16")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                } else if (protocol.getProtocolID().equals("P17")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P17");
                } else if (protocol.getProtocolID().equals("P175K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P5K");
                } else if (protocol.getProtocolID().equals("P18") || protocol.getProtocolID().equals("P1812K")) {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P18");
                } else {
                    openURL(System.getProperty("user.dir") + File.separator + "help" + File.separator + "P16");
                }
        }
    }

    /**
     * Creates every widget, wires their listeners and lays out the frame: toolbar and status
     * labels in the north, and a split pane with the device tree and logo on the left and the
     * status panel on the right. The constructor calls it after initMenu.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        northPanel = new JPanel();
        statusButton = new AAButtonTip();
        parameterButton = new AAButtonTip();
        powerButton = new AAButtonTip();
        dataButton = new AAButtonTip();
        eventButton = new AAButtonTip();
        faultButton = new AAButtonTip();
        loginButton = new AAButtonTip();
        loginLabel = new AALabel();
        monitoredLabelC = new AALabel();
        monitoredLabelV = new AALabel();
        deviceTimeLabelC = new AALabel();
        deviceTimeLabelV = new AALabel();
        temperatureLabelC = new AALabel();
        temperatureLabelV = new AALabel();
        temperatureLabelU = new AALabel();
        centerPanel = new JPanel();
        jSplitPane = new JSplitPane();
        leftScrollPane = new JScrollPane();
        treeScrollPane = new JScrollPane();
        treePanel = new JPanel();
        logoLabel = new JLabel();
        changePanel = new JPanel();
        statusPanel = new StatusPanel();
        deviceTree = new VPTree();

        // Closing the window only hides it; the frame object and its listeners stay alive, so
        // getNewInstance returns the same frame later.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                mainFrame.setVisible(false);
            }
        });

        mainPanel.setLayout(new BorderLayout());

        // Each toolbar button opens its dialog directly, except the parameter button, which goes
        // through menuItemAction so it picks the dialog by protocol.
        statusButton.setIcon(new ImageIcon(Constants.STATUSIMG));
        statusButton.setToolTipText("message.monitorPointInfo");
        statusButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new MonitoredInfoJDialog(mainFrame, true);
            }
        });

        parameterButton.setIcon(new ImageIcon(Constants.PARAMETERIMG));
        parameterButton.setToolTipText("message.parametersSetting");
        parameterButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // the page of menu 201
                menuItemAction(201, protocol);
            }
        });

        powerButton.setIcon(new ImageIcon(Constants.POWERIMG));
        powerButton.setToolTipText("message.queryPower");
        powerButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new HistoryEnergyDialog(mainFrame, true);
            }
        });

        dataButton.setIcon(new ImageIcon(Constants.DATAIMG));
        dataButton.setToolTipText("message.queryData");
        dataButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new HistoryDataJDialog(mainFrame, true);
            }
        });

        eventButton.setIcon(new ImageIcon(Constants.EVENTIMG));
        eventButton.setToolTipText("message.queryEvent");
        eventButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new HistoryEventDialog(mainFrame, true);
            }
        });

        faultButton.setIcon(new ImageIcon(Constants.FAULTIMG));
        faultButton.setToolTipText("message.queryFaultData");
        faultButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new HistoryFaultDataDialog(mainFrame, true);
            }
        });

        // The icon, tooltip and role label follow the shared login flag as it stands when the
        // frame is built; the listener below switches them back on logout.
        if (SolarPowerTray.isLogin) {
            loginButton.setIcon(new ImageIcon(Constants.LOGOUTIMG));
            loginButton.setToolTipText("message.logout");
            loginLabel.setText("message.localManager");
        } else {
            loginButton.setIcon(new ImageIcon(Constants.LOGINIMG));
            loginButton.setToolTipText("message.login");
            loginLabel.setText("message.observer");
        }
        loginButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog(mainFrame, true);
                } else {
                    // Only a result of 0 logs out and resets the button and label; any other
                    // answer leaves the login state unchanged.
                    int result = DisplayMessage.showConfirmDialog("message.asklogout", "message.logout");
                    if (result == 0) {
                        SolarPowerTray.isLogin = false;
                        loginButton.setIcon(new ImageIcon(Constants.LOGINIMG));
                        loginButton.setToolTipText("message.login");
                        loginLabel.setText("message.observer");
                    }
                }
            }
        });

        // Each status pair is a caption label and a value label that starts at "---"; the value
        // labels are filled by refreshWorkInfo(WorkInfo) and the clock.
        monitoredLabelC.setText("message.currentMonitor[:]");
        monitoredLabelV.setText("---");

        deviceTimeLabelC.setText("message.machineTime[:]");
        deviceTimeLabelV.setText("---");
        // The time label was set to "---" just above, so if a processor with a device time exists,
        // runClock takes the branch that starts a fresh clock at once.
        runClock();

        temperatureLabelC.setText("message.temperature[:]");
        temperatureLabelV.setText("---");
        temperatureLabelU.setText("℃");

        northPanel.setBorder(BorderFactory.createEtchedBorder());


        // Horizontally, all buttons and labels sit in one row with small gaps, wider gaps between
        // the status pairs, and a container gap at the end that may grow up to Short.MAX_VALUE.
        GroupLayout northPanelLayout = new GroupLayout(northPanel);
        northPanel.setLayout(northPanelLayout);
        northPanelLayout.setHorizontalGroup(
                northPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(northPanelLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(statusButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(parameterButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(powerButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dataButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(eventButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(faultButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(loginButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(loginLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(monitoredLabelC).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(monitoredLabelV).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(deviceTimeLabelC).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deviceTimeLabelV).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(temperatureLabelC).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(temperatureLabelV).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(temperatureLabelU).addContainerGap(56, Short.MAX_VALUE)));
        // Vertically, the buttons span the full row height while the labels are aligned on a
        // shared baseline 18 pixels below the top.
        northPanelLayout.setVerticalGroup(
                northPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(statusButton).addComponent(parameterButton).addComponent(powerButton).addComponent(dataButton).addComponent(eventButton).addComponent(faultButton).addComponent(loginButton).addGroup(northPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(northPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(loginLabel).addComponent(monitoredLabelC).addComponent(monitoredLabelV).addComponent(deviceTimeLabelC).addComponent(deviceTimeLabelV).addComponent(temperatureLabelC).addComponent(temperatureLabelV).addComponent(temperatureLabelU))));

        mainPanel.add(northPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        // Double-clicking a device node makes it the current processor; the press and release
        // handlers show the node's popup menu.
        deviceTree.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Single clicks only change the selection; only a click count of exactly 2
                // switches the device.
                if (e.getClickCount() == 2) {
                    try {
                        DefaultMutableTreeNode selectionNode = (DefaultMutableTreeNode) deviceTree.getLastSelectedPathComponent();
                        // The root node stands for no device, so double-clicking it changes
                        // nothing.
                        if (selectionNode.isRoot()) {
                            return;
                        }
                        Object selectionObj = selectionNode.getUserObject();
                        String itemString = selectionObj.toString();
                        // The node's text is passed as the device key; the method name says the
                        // processor is only set if one with that key exists. Any exception here,
                        // including one from an empty selection, is printed and ignored.
                        GlobalProcessors.setCurrentProcesserIfExist(itemString);
                    } catch (Exception ex) {
                    	ex.printStackTrace();
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Both press and release are checked because Swing reports the popup trigger on
                // the press on some platforms and on the release on others.
                showTreePopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showTreePopup(e);
            }

            // The rename/restore menu of a device node.
            private void showTreePopup(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    TreePath path = deviceTree.getPathForLocation(e.getX(), e.getY());
                    // The node under the cursor is selected first so the popup acts on it; a path
                    // count of 1 is the root, and a click on empty space gives a null path, so
                    // neither shows a menu.
                    if (path != null && path.getPathCount() > 1) {
                        deviceTree.setSelectionPath(path);
                        deviceTree.getPopMenu().show(deviceTree, e.getX(), e.getY());
                    }
                }
            }
        });

        treePanel.setLayout(new BorderLayout());

        treeScrollPane.setViewportView(deviceTree);

        treePanel.add(treeScrollPane, BorderLayout.CENTER);
        // The logo file name comes from the customer configuration and is looked up under the
        // customer images path. Any exception leaves the label without an icon.
        ImageIcon icon = null;
        try {
            icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(Constants.CUSTOMERIMAGES_PATH + GlobalVariables.customerConfig.getCustomerLogo()));
        } catch (Exception ex) {
        }
        if (icon != null) {
            logoLabel.setIcon(icon);
        }
        treePanel.add(logoLabel, BorderLayout.SOUTH);

        leftScrollPane.setViewportView(treePanel);

        // The left side scrolls the tree and logo together; the right side holds the status panel.
        jSplitPane.setLeftComponent(leftScrollPane);

        changePanel.setLayout(new BorderLayout());

        changePanel.add(statusPanel, BorderLayout.CENTER);

        jSplitPane.setRightComponent(changePanel);
        // The divider starts 250 pixels from the left edge.
        jSplitPane.setDividerLocation(250);

        centerPanel.add(jSplitPane, BorderLayout.CENTER);

        mainPanel.add(centerPanel, BorderLayout.CENTER);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Packs to the preferred size; the constructor then sets the size it computed, which
        // replaces this one.
        pack();
    }

    /**
     * Opens the first help file that exists for the given base path, trying .swf, then .pdf, then
     * .doc. For example, with only P16.pdf present on Linux, the file is set to mode 777 and then
     * opened with evince.
     */
    private void openURL(String url) {
        try {
            File file1 = new File(url + ".swf");
            File file2 = new File(url + ".pdf");
            File file3 = new File(url + ".doc");

            // On Windows each file type is handed to the shell's file handler through rundll32;
            // elsewhere the .swf and .doc files go to the desktop's default application.
            if (file1.exists()) {
                if (Constants.IS_OS_WINDOWS) {
                	Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file1);
                } else {
                	Desktop.getDesktop().open(file1);
                }
            } else {
            	if (file2.exists()) {
            		// On Windows the file goes to the shell's file handler. On Linux, Solaris and
            		// Mac the PDF is first set to mode 777 and then passed to a viewer named per
            		// system; on any other system the desktop's default application opens it.
            		if (Constants.IS_OS_WINDOWS) {
            			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file2);
            		} else if (Constants.IS_OS_LINUX) {
            			Runtime.getRuntime().exec(new String[] {"chmod", "777", url + ".pdf"});
            			Runtime.getRuntime().exec(new String[] {"evince", url + ".pdf"});
            		} else if (Constants.IS_OS_SOLARIS) {
            			Runtime.getRuntime().exec(new String[] {"chmod", "777", url + ".pdf"});
            			Runtime.getRuntime().exec(new String[] {"gpdf", url + ".pdf"});
            		} else if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
            			Runtime.getRuntime().exec(new String[] {"chmod", "777", url + ".pdf"});
            			Runtime.getRuntime().exec(new String[] {"open", url + ".pdf"});
            		} else {
            			Desktop.getDesktop().open(file2);
            		}
            	} else {
            		// The .doc file is tried only when neither the .swf nor the .pdf file exists.
            		if (file3.exists()) {
            			if (Constants.IS_OS_WINDOWS) {
            				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file3);
            			} else {
            				Desktop.getDesktop().open(file3);
            			}
            		} else {
            			// Shown only when none of the three files exists.
            			DisplayMessage.showErrorDialog("File is missing!");
            		}
            	}
            }
        } catch (Exception ex) {
            // Any failure, whatever the file type, ends in this message, for example when no
            // application can be started for the file.
            DisplayMessage.showErrorDialog("Please install the PDF reader.");
        }
    }

    /**
     * Public form of runClock that merges a null Calendar into a null date, so both show "---". It
     * resyncs the clock only when the shown time is missing or has drifted.
     */
    public void refreshClock() {
        if (currProcesser != null) {
            try {
                Calendar ca = currProcesser.getCurrentTime();
                // A processor that has not reported a time yet gives a null Calendar, which leads
                // to the "---" branch below.
                Date date = ca != null ? ca.getTime() : null;

                if (date != null) {
                    // The label text is the clock's own last output; a value other than "---"
                    // means a clock is already ticking and is compared with the device.
                    String source = deviceTimeLabelV.getText().trim();
                    if (!source.equals("---")) {
                        // The pattern must match the format the clock writes, which is the
                        // configured date format followed by hours, minutes and seconds. If
                        // parsing fails, the exception is printed and the running clock is left as
                        // it is.
                        DateFormat dateFormat = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat() + " HH:mm:ss");
                        Date textDate = dateFormat.parse(source);
                        long dateTime = date.getTime();
                        long textTime = textDate.getTime();

                        // restart the clock when the shown time drifts more than 20 seconds from the device time
                        if (dateTime - textTime > 20000 || textTime - dateTime > 20000) {
                            if (clock != null) {
                                clock.setGo(false);
                            }
                            // For example, a device time of 12:00:30 against a shown 12:00:05 is
                            // 25000 ms apart, so a new clock starts from the device time; a shown
                            // 12:00:15 is 15000 ms apart, and the old clock keeps running.
                            clock = new Clock(date, deviceTimeLabelV);
                            clock.setGo(true);
                            clock.start();
                        }
                    } else {
                        // No clock is shown yet, so the previous one, if any, is stopped and a
                        // clock is started from the device time without comparing.
                        if (clock != null) {
                            clock.setGo(false);
                        }
                        clock = new Clock(date, deviceTimeLabelV);
                        clock.setGo(true);
                        clock.start();
                    }
                } else {
                    // With no device time, or no processor as in the outer else, the label is
                    // reset, but a clock that is already running is not stopped here.
                    deviceTimeLabelV.setText("---");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            deviceTimeLabelV.setText("---");
        }
    }

    /**
     * Same steps as refreshClock; a device that has no time yet, giving a null Calendar, shows
     * "---". Called while the frame is built and after each work-info refresh.
     */
    private void runClock() {
        if (currProcesser != null) {
            try {
                Calendar ca = currProcesser.getCurrentTime();
                if (ca != null) {
                    Date date = ca.getTime();
                    if (date != null) {
                        String source = deviceTimeLabelV.getText().trim();
                        if (!source.equals("---")) {
                            // Same parse step as in refreshClock; the label text must match this
                            // pattern or the clock is left unchanged.
                            DateFormat dateFormat = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat() + " HH:mm:ss");
                            Date textDate = dateFormat.parse(source);
                            long dateTime = date.getTime();
                            long textTime = textDate.getTime();

                            // restart the clock when the shown time drifts more than 20 seconds from the device time
                            if (dateTime - textTime > 20000 || textTime - dateTime > 20000) {
                                if (clock != null) {
                                    clock.setGo(false);
                                }
                                clock = new Clock(date, deviceTimeLabelV);
                                clock.setGo(true);
                                clock.start();
                            }
                        } else {
                            if (clock != null) {
                                clock.setGo(false);
                            }
                            clock = new Clock(date, deviceTimeLabelV);
                            clock.setGo(true);
                            clock.start();
                        }
                    } else {
                        deviceTimeLabelV.setText("---");
                    }
                } else {
                    deviceTimeLabelV.setText("---");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            deviceTimeLabelV.setText("---");
        }
    }

    /**
     * Writes the chosen locale to the Language key of the GLOBAL_CONFIG section, stores the
     * properties and reloads the global config from them. Any failure is printed and the language
     * already switched in I18NBundle stays active.
     */
    private void updateLanguage(String language) {
        try {
            GlobalVariables.properties.setProperty("GLOBAL_CONFIG", "Language", language);
            GlobalVariables.properties.store();
            // Reloading after the store lets code that reads globalConfig see the new language
            // without a restart.
            ConfigureTools.wrapProperties(GlobalVariables.globalConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tree from the current list of solar devices. The UI update is queued on the
     * Swing event thread, so it also runs safely when this method is called from another thread.
     */
    public void refreshDeviceTree() {
        List<String> devices = GlobalProcessors.getSolarList();
        deviceTree.refreshTree(devices);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                deviceTree.updateUI();
            }
        });
    }

    /**
     * Missing work info and energy data are replaced by empty beans, so the panels below always
     * get an object; machine info may still be null. P18 and P1812K show machine info instead of
     * the energy panels; their load power (306) is refreshed all the same.
     */
    public void refreshWorkInfo() {
        // The bean bag is read once, and all three beans come from the same processor.
        AbstractProcessor processer = GlobalProcessors.getCurrentProcessor();
        WorkInfo workInfo = null;
        MachineInfo machineInfo = null;
        EnergyData energydata = null;
        if (processer != null) {
            workInfo = (WorkInfo) processer.getBeanBag().getBean("workinfo");
            machineInfo = (MachineInfo) processer.getBeanBag().getBean("machineinfo");
            energydata = (EnergyData) processer.getBeanBag().getBean("energydata");
        }
        // Missing beans are replaced before use, so the calls below are not given a null work info
        // or energy data.
        if (workInfo == null) {
            workInfo = new WorkInfo();
        }
        if (energydata == null) {
            energydata = new EnergyData();
        }

        refreshWorkInfo(workInfo);
        refreshReal(workInfo);
        // The product ID of the work info, not the protocol, decides which panels are refreshed:
        // P18 and P1812K update machine info, every other ID updates the energy panels.
        if (!workInfo.getProdid().equals("P18") && !workInfo.getProdid().equals("P1812K")) {
            refreshEnergyData(energydata);
            refreshEnergyChart(energydata, workInfo);
        } else {
            refreshMachineInfo(machineInfo);
            LoadPowerJDialog.refreshWork(energydata, workInfo);
        }
    }

    /**
     * What the current base panel and menu were built for. They start at P16 and 2, the same
     * values setDefaultValues restores, so the first refresh with any other protocol or tracker
     * count rebuilds the panel.
     */
    private int oldMpptTrackNumber = 2;
    private IProtocol oldProtocol = new P16();

    /**
     * Updates the status panel and the toolbar labels for the current processor. The base panel is
     * rebuilt when the protocol ID or MPPT tracker count changes, the menu when the protocol ID or
     * model-setting support changes; then the clock is resynced.
     */
    public void refreshWorkInfo(WorkInfo workInfo) {
        currProcesser = GlobalProcessors.getCurrentProcessor();
        if (currProcesser != null) {
            IProtocol protocol = currProcesser.getProtocol();
            int mpptTrackNumber = currProcesser.getProtocol().getMpptTrackNumber();

            // For example, going from P16 with 2 trackers to P18 with 2 trackers rebuilds the
            // panel, switches over because isSwidth sees P18 on one side only, rebuilds the menu
            // because the ID differs, and records P18 as oldProtocol.
            if (!oldProtocol.getProtocolID().equals(protocol.getProtocolID())
                    || oldMpptTrackNumber != mpptTrackNumber) {
                // The old base panel is taken out of its scroll pane before a new one is made for
                // the new layout.
                if (statusPanel.basePanel != null) {
                    statusPanel.baseJSPanel.remove(statusPanel.basePanel);
                    statusPanel.basePanel = null;
                }
                BasePanel basePanel = new BasePanel();
                statusPanel.basePanel = basePanel;
                statusPanel.baseJSPanel.setViewportView(statusPanel.basePanel);
                oldMpptTrackNumber = mpptTrackNumber;

                // Must run before oldProtocol is updated below, because isSwidth compares the old
                // protocol with the new one.
                if (isSwidth(protocol)) {
                    statusPanel.switchover();
                }

                // oldProtocol is updated only here, so a change in tracker count alone rebuilds
                // the panel but keeps the old protocol for later comparisons.
                if (!oldProtocol.getProtocolID().equals(protocol.getProtocolID())
                        || oldProtocol.isSupportModelSetting() != protocol.isSupportModelSetting()) {
                    initMenu();
                    oldProtocol = protocol;
                }
            }
            // The panel is refreshed with the current data even when it has just been rebuilt
            // above.
            if (statusPanel.basePanel != null) {
                statusPanel.basePanel.refreshWorkInfo(workInfo);

                // When the bean asks for it, the panel is replaced by an empty new one after being
                // filled, and the flag is cleared, so the next refresh fills the new panel.
                if (workInfo.isNeedToReresh()) {
                    statusPanel.baseJSPanel.remove(statusPanel.basePanel);
                    statusPanel.basePanel = null;
                    BasePanel basePanel = new BasePanel();
                    statusPanel.basePanel = basePanel;
                    statusPanel.baseJSPanel.setViewportView(statusPanel.basePanel);
                    workInfo.setNeedToReresh(false);
                }
            }
        } else {
            // With no current processor, only switchover is called; the panel and menu tracking is
            // left as it was.
            statusPanel.switchover();
        }

        // Runs on every refresh, so the time label follows the device even when nothing else
        // changed.
        this.runClock();
        if (currProcesser != null) {
            String deviceName = currProcesser.getDeviceName();
            String serailNo = currProcesser.getSerialNo();
            // The label is set only when both name and serial number are non-empty; otherwise it
            // keeps its previous text.
            if (deviceName != null && !"".equals(deviceName) && serailNo != null && !"".equals(serailNo)) {
                monitoredLabelV.setText(deviceName + "_" + serailNo);
            }
            // The maximum temperature is turned into a string and formatted by VolUtil, while the
            // unit label below is set from VolUtil as well, even with no processor.
            temperatureLabelV.setText(VolUtil.getTemperature(workInfo.getMaxTemperature() + ""));
        } else {
            monitoredLabelV.setText("---");
            temperatureLabelV.setText("---");
        }
        temperatureLabelU.setText(VolUtil.getTempUnit());
    }

    /**
     * Returns true when the protocol moves into or out of P18, or into or out of P1812K. For
     * example, P18 to P1812K is true by the first test, and P16 to P17 is false.
     */
    private boolean isSwidth(IProtocol protocol) {
        if (oldProtocol.getProtocolID().equals("P18") && !protocol.getProtocolID().equals("P18")) {
            return true;
        } else if (!oldProtocol.getProtocolID().equals("P18") && protocol.getProtocolID().equals("P18")) {
            return true;
        } else if (oldProtocol.getProtocolID().equals("P1812K") && !protocol.getProtocolID().equals("P1812K")) {
            return true;
        } else if (!oldProtocol.getProtocolID().equals("P1812K") && protocol.getProtocolID().equals("P1812K")) {
            return true;
        }
        return false;
    }

    /**
     * Passes the machine info to the status panel; refreshWorkInfo() passes it without a null
     * check.
     */
    public void refreshMachineInfo(MachineInfo machineInfo) {
        statusPanel.refreshMachineInfo(machineInfo);
    }

    /**
     * Feeds the energy data to the chart panel; refreshWorkInfo() calls it only for product IDs
     * other than P18 and P1812K.
     */
    public void refreshEnergyData(EnergyData energydata) {
        statusPanel.powerChartsPanel.refreshWork(energydata);
    }

    /**
     * Refreshes the power panel and the load-power dialog with the same data; the dialog is
     * updated through a static method, with no reference to an open dialog here.
     */
    public void refreshEnergyChart(EnergyData energydata, WorkInfo workInfo) {
        statusPanel.powerPanel.refreshWork(energydata, workInfo);
        LoadPowerJDialog.refreshWork(energydata, workInfo);
    }

    /**
     * Refreshes the real-time panel; refreshWorkInfo() calls it on every refresh, whatever the
     * product ID.
     */
    public void refreshReal(WorkInfo workInfo) {
        statusPanel.realPanel.refreshWork(workInfo);
    }

    /**
     * Puts the window back to its starting state: tracking values as in the field initializers,
     * menu rebuilt, a new empty base panel, clock stopped, labels at "---" and the chart panel
     * rebuilt.
     */
    public void setDefaultValues() {
        oldProtocol = new P16();
        oldMpptTrackNumber = 2;
        initMenu();

        // The base panel is replaced before the default-value calls below, so setDefaultValues
        // runs on the new panel.
        statusPanel.baseJSPanel.remove(statusPanel.basePanel);
        statusPanel.basePanel = null;
        BasePanel basePanel = new BasePanel();
        statusPanel.basePanel = basePanel;
        statusPanel.baseJSPanel.setViewportView(statusPanel.basePanel);

        monitoredLabelV.setText("---");

        // The clock is stopped before the label is reset, so the label is not written to again
        // afterwards.
        if (clock != null) {
            clock.setGo(false);
        }
        deviceTimeLabelV.setText("---");
        
        temperatureLabelV.setText("---");
        temperatureLabelU.setText("℃");
        statusPanel.realPanel.setDefaultValues();
        statusPanel.basePanel.setDefaultValues();
        statusPanel.powerPanel.setDefaultValues();
        // The chart panel is emptied and its components created again instead of reset value by
        // value.
        statusPanel.powerChartsPanel.removeAll();
        statusPanel.powerChartsPanel.initComponents();
    }
    
    static {
        // Runs once when the class is loaded, before any frame is built, so every component
        // created later uses this theme. Each entry sets one theme key to a string of numbers; if
        // installing the look and feel fails, the exception is printed and the previous look and
        // feel stays in place.
        try {
            Properties props = new Properties();
            props.put("foregroundColor", "255 255 255");
            props.put("frameColor", "130 130 130");
            props.put("gridColor", "210 210 210");
            props.put("logoString", "");
            props.put("tooltipBackgroundColor", "102 102 102");
            props.put("tooltipForegroundColor", "255 255 255");
            props.put("selectionBackgroundColor", "230 230 230");
            props.put("menuSelectionForegroundColor", "0 0 0");
            props.put("menuSelectionBackgroundColor", "230 230 230");
            props.put("menuSelectionBackgroundColorLight", "255 255 255");
            props.put("menuSelectionBackgroundColorDark", "230 230 230");
            props.put("menuBackgroundColor", "90 90 90");
            props.put("menuColorLight", "69 69 69");
            props.put("menuColorDark", "102 102 102");
            props.put("menuForegroundColor", "255 255 255");
            props.put("controlColor", "102 102 102");
            props.put("controlColorLight", "102 102 102");
            props.put("controlColorDark", "69 69 69");
            props.put("buttonForegroundColor", "255 255 255");
            props.put("buttonColor", "102 102 102");
            props.put("buttonBackgroundColor", "102 102 102");
            props.put("buttonColorLight", "230 230 230");
            props.put("buttonColorDark", "102 102 102");
            props.put("rolloverColor", "102 102 102");
            props.put("rolloverColorLight", "102 102 102");
            props.put("rolloverColorDark", "69 69 69");
            props.put("windowTitleForegroundColor", "0 0 0");
            props.put("windowTitleBackgroundColor", "69 69 69");
            props.put("windowTitleColorLight", "197 197 197");
            props.put("windowTitleColorDark", "69 69 69");
            props.put("windowBorderColor", "10 10 10");
            props.put("tabAreaBackgroundColor", "102 102 102");
            props.put("inputForegroundColor", "255 255 255");
            props.put("inputBackgroundColor", "102 102 102");
            props.put("focusColor", "255 255 255");
            props.put("focusCellColor", "255 255 255");
            props.put("backgroundColor", "102 102 102");
            props.put("backgroundColorLight", "255 255 255");
            props.put("backgroundColorDark", "102 102 102");

            // The theme must be set before the look and feel is installed, which then reads it.
            SmartLookAndFeel.setCurrentTheme(props);
            UIManager.setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
}
