/*
 * Builds a scrollable settings dialog of inverter parameter controls from the current protocol's
 * parameter definitions, and can export those parameters to a three-page PDF. The constructor
 * picks the protocol, config data and capability, then initializes the protocol's command map
 * before initComponents runs a set of builders. Each builder targets one panel through PageUtils,
 * and the panels are then arranged, with one branch depending on the device model. The save button
 * collects a model and brand, cached in static fields across instances, plus a target file, then
 * saveToPDF writes the sections through TextToPdf. Closing by button or window event starts a
 * QueryParameterThread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P17Special;
import cn.com.selberel.solar.protocol.P17_EN50549;
import cn.com.selberel.solar.protocol.P18VIV6K;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PDFUtil.TextToPdf;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.I18NListener;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

/**
 * The whole lifecycle runs inside the constructor, including showing the dialog, so callers only
 * create instances and never call setVisible themselves.
 */
public class ParameterJDialog2 extends AADialog {
    private static final Logger LOGGER = Logger.getLogger(ParameterJDialog2.class);
    private static final long serialVersionUID = -2390633654914586310L;

    /**
     * Stays null when GlobalProcessors has no current processor, and the constructor then keeps
     * the BeanFactory defaults.
     */
    private AbstractProcessor processor = null;
    /**
     * Every builder and saveToPDF reads this field, so it must be final before initComponents
     * runs.
     */
    private IProtocol protocol = null;

    private JScrollPane centerScrollPane;
    private JPanel mainPanel;
    /**
     * Static, so the model and brand are shared by every instance and kept for the life of the
     * JVM. Once both hold text, later saves skip the prompts and reuse them.
     */
    static String input1 = "";
    static String input2 = "";
    JPanel containerPanel;
    private JPanel topPanel;
    private JPanel reconnectionPanel;
    private JPanel groupPanel1;
    private JPanel centerPanel;
    private JPanel centerPanel1;
    private JPanel btmPanel;
    private JPanel radioPanel;
    private JPanel multiParaPanel;
    private JPanel multiParaPanel1;
    private JPanel multiParaPanel2;
    private JPanel jPanela;
    private JPanel closePanel;
    private JPanel savePanel;
    private AAButton closeButton;
    private AAButton saveButton;

    /**
     * Public and replaced by the processor's "configdata" bean when a processor exists, so with a
     * processor it is shared with that processor's bean bag, not owned by this dialog.
     */
    public ConfigData configData = null;
    public Capability cappbility = null;

    /**
     * When modal is true, the constructor does not return until the user closes the dialog,
     * because setVisible is called inside it.
     */
    public ParameterJDialog2(Frame parent, boolean modal) {
        super(parent, modal);
        this.configData = new ConfigData();
        this.cappbility = new Capability();
        this.protocol = BeanFactory.getProtocol();
        this.processor = GlobalProcessors.getCurrentProcessor();
        // With no current processor the dialog falls back to BeanFactory's protocol and fresh
        // ConfigData and Capability objects. Otherwise all three come from the processor's bean
        // bag, with the config key set before initComponents builds the panels.
        if (this.processor != null) {
            this.protocol = this.processor.getProtocol();
            this.configData = (ConfigData) (this.processor.getBeanBag().getBean("configdata"));
            this.cappbility = (Capability) (this.processor.getBeanBag().getBean("capability"));
            this.configData.setCurrentKey("SELF");
        }

        // The pages register their controls in the protocol's command map and relations
        this.protocol.initCommandMap();
        // Must follow the protocol selection and initCommandMap, since every builder reads
        // this.protocol and registers into its command map.
        initComponents();
        // Runs after initComponents so the look and feel reaches all the components just built.
        GlobalLookAndFeel.changeLaf(this.getContentPane());
        // Pack before centering, so setLocationRelativeTo works from the final size.
        pack();
        this.setTitle("message.parametersSetting2");
        this.setLocationRelativeTo(null);
        // For a modal dialog setVisible blocks until the dialog is closed, so the log line below
        // is written only after the user closes it.
        try {
            this.setVisible(true);
        } catch (Exception e) {
            LOGGER.info("parameter2 ERROR");
            e.printStackTrace();
        }
        LOGGER.info("1000");
    }

    private void initComponents() {
        // All panels and buttons are created before any builder runs, because the builders write
        // into these fields and would throw NullPointerException on unset panels.
        this.centerScrollPane = new JScrollPane();
        this.mainPanel = new JPanel();
        this.containerPanel = new JPanel();
        this.topPanel = new JPanel();
        this.reconnectionPanel = new JPanel();
        this.groupPanel1 = new JPanel();
        this.centerPanel = new JPanel();
        this.centerPanel1 = new JPanel();
        this.btmPanel = new JPanel();
        this.radioPanel = new JPanel();
        this.multiParaPanel = new JPanel();
        this.multiParaPanel1 = new JPanel();
        this.multiParaPanel2 = new JPanel();
        this.jPanela = new JPanel();
        this.closePanel = new JPanel();
        this.savePanel = new JPanel();
        this.closeButton = new AAButton();
        this.saveButton = new AAButton();

        closeButton.setText("message.close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeWindows();
            }
        });

        // Unlike the close button, this label is a literal string rather than a message key.
        saveButton.setText("Save as PDF");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This is a plain message box with no cancel choice, so the save flow always
                // continues after it.
                JOptionPane.showMessageDialog(null, "Please confirm if the page data is correct!");
                // Fast path: when both cached values from an earlier save hold text, the prompts
                // are skipped and the file chooser opens directly.
                if (input1 != null && !input1.isEmpty() && input2 != null && !input2.isEmpty()) {
                    File fileToSave = null;
                    // 创建文件选择器
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setDialogTitle("Choose a location to save the file");
                    // 设置默认文件名和筛选文件类型
                    FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF Files", "pdf");
                    fileChooser.setFileFilter(filter);
                    File defaultFile = new File("SolarPower.pdf");
                    fileChooser.setSelectedFile(defaultFile);
                    //显示保存对话框
                    int userSelection = fileChooser.showSaveDialog(null);
                    //如果用户选择了保存路径，获取所选文件
                    if (userSelection == JFileChooser.APPROVE_OPTION) {
                        fileToSave = fileChooser.getSelectedFile();
                        saveToPDF(input1, input2, fileToSave);
                    }
                } else {
                    // 输入框未输入内容，手动输入
                    File fileToSave = null;
                    // These locals shadow the static fields. The chained assignments below write
                    // the new answers to both, so the values checked and passed to saveToPDF are
                    // the ones just stored.
                    String input1 = ParameterJDialog2.input1;
                    String input2 = ParameterJDialog2.input2;
                    // 判断输入是否为空
                    if (input1 == null || input1.isEmpty() || input2 == null || input2.isEmpty()) {
                        String newInput1 = JOptionPane.showInputDialog(null, "Please enter your model:");
                        String newInput2 = JOptionPane.showInputDialog(null, "Please enter your brand:");

                        // A cancelled prompt returns null and is stored as such, so the next save
                        // asks again rather than reusing a half-filled pair.
                        input1 = ParameterJDialog2.input1 = newInput1;
                        input2 = ParameterJDialog2.input2 = newInput2;

                        // 检查输入是否有效
                        if (input1 == null || input1.isEmpty() || input2 == null || input2.isEmpty()) {
                            JOptionPane.showMessageDialog(null, "The model name or brand name was not entered correctly!");
                            // Nothing is saved unless both model and brand are non-empty.
                            return;
                        }
                    }
                    // 创建文件选择器
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setDialogTitle("Choose a location to save the file");
                    // 设置默认文件名和筛选文件类型
                    FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF Files", "pdf");
                    fileChooser.setFileFilter(filter);
                    File defaultFile = new File("SolarPower.pdf");
                    fileChooser.setSelectedFile(defaultFile);
                    //显示保存对话框
                    int userSelection = fileChooser.showSaveDialog(null);
                    //如果用户选择了保存路径，获取所选文件
                    if (userSelection == JFileChooser.APPROVE_OPTION) {
                        fileToSave = fileChooser.getSelectedFile();
                        saveToPDF(input1, input2, fileToSave);
                    }
                }
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeWindows();
            }
        });
        // Each builder fills its own panel first. The assembly below only arranges them, and a
        // builder that adds nothing leaves its panel empty but still placed.
        setGridParameterLayout();
        // setRadioSpinnerParaPanelLayout and setActivePowerLayout fill multiParaPanel1 and
        // multiParaPanel2, which are only stacked into multiParaPanel below.
        setFactoryParaPanelLayout();
        setReconnectionParaPanelLayout();
        setSecondOrderParaPanelLayout();
        setSecondRadioParaPanelLayout();
        setRadioSpinnerParaPanelLayout();
        setActivePowerLayout();
        setJPanelLayout();

        // Radio-spinner controls sit above the active-power controls in a vertical stack.
        multiParaPanel.setLayout(new BoxLayout(multiParaPanel, BoxLayout.Y_AXIS));
        multiParaPanel.add(multiParaPanel1);
        multiParaPanel.add(multiParaPanel2);

        // Bottom area order: second-order radio buttons at the top, the stacked multi-parameter
        // panels in the middle, the enable-spinner panel at the bottom.
        btmPanel.setLayout(new BorderLayout());
        btmPanel.add(radioPanel, BorderLayout.PAGE_START);
        btmPanel.add(multiParaPanel, BorderLayout.CENTER);
        btmPanel.add(jPanela, BorderLayout.PAGE_END);

        mainPanel.setBorder(BorderFactory.createEtchedBorder());

        // 特定机型额外显示并网重连参数面板
        if ((!JudgeUtil.isWp50K() && !JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2())
                && ((!JudgeUtil.isV4_WP_Elite() && !JudgeUtil.isV4_WP_Plus()) || !JudgeUtil.isP18VIV()) && !JudgeUtil.isEG4_200()) {
            containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
            containerPanel.add(centerPanel1);
            containerPanel.add(topPanel);
        } else {
            groupPanel1.add(topPanel);
            groupPanel1.add(reconnectionPanel);
            groupPanel1.setLayout(new BoxLayout(groupPanel1, BoxLayout.Y_AXIS));
            containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
            containerPanel.add(centerPanel1);
            containerPanel.add(groupPanel1);
        }

        // Grid and connection panels go at the top, the disconnection panel (centerPanel) in the
        // middle, and the bottom group last.
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(containerPanel, BorderLayout.PAGE_START);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(btmPanel, BorderLayout.PAGE_END);

        centerScrollPane.setViewportView(mainPanel);
        // The preferred size comes from LayoutUtil rather than the content, so content larger than
        // that size scrolls instead of growing the dialog.
        centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
        centerScrollPane.setWheelScrollingEnabled(true);

        // closePanel holds both buttons and stays outside the scroll pane, so it is always
        // visible.
        LayoutUtil.setClosePanelLayout(closePanel, closeButton, saveButton);
        getContentPane().add(centerScrollPane, BorderLayout.CENTER);
        getContentPane().add(closePanel, BorderLayout.PAGE_END);
    }

    /**
     * Uses this.protocol with no P17 fallback; when it has no grid parameter, centerPanel1 stays
     * empty but is still placed at the top of containerPanel.
     */
    private void setGridParameterLayout() {
        SpinnerParameter factoryParameter = this.protocol.getGridParameter();
        if (factoryParameter != null) {
            List<AutoSpinnerItem> list = this.protocol.getGridParameter().getSpinnerParameterList();
            PageUtils.setSpinnerLayout1(false, list, this.centerPanel1, this,
                    this.protocol.getCommandMap(), this.protocol.getRelationList(), false, "message.Power");
        }
    }

    /**
     * Fills topPanel under the "message.Connection" heading.
     */
    private void setFactoryParaPanelLayout() {
        // A protocol of any other type falls back to a fresh P17, so the panel shows P17's
        // parameter set instead of being skipped. The same pattern is used by the builders below.
        IProtocol protocol17 = new P17();

        // Whichever branch matches, protocol17 becomes this.protocol itself; the casts do not
        // change which overriding methods run, so only the no-match case differs, and it uses a
        // fresh P17.
        if (this.protocol instanceof P17_EN50549) {
            protocol17 = (P17_EN50549) this.protocol;
        } else if (this.protocol instanceof P17) {
            protocol17 = (P17) this.protocol;
        } else if (this.protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) this.protocol;
        }

        SpinnerParameter factoryParameter = protocol17.getFactoryParameter();
        if (factoryParameter != null) {
            List<AutoSpinnerItem> list = protocol17.getFactoryParameter().getSpinnerParameterList();
            PageUtils.setSpinnerLayout1(false, list, this.topPanel, this, protocol17.getCommandMap(), protocol17.getRelationList(),
                    false, "message.Connection");
        }
    }

    /**
     * Fills reconnectionPanel only for the five listed models. Its instanceof checks leave out
     * plain P17, so a P17 protocol that is not P17_EN50549 gets the fresh P17's reconnection items
     * here.
     */
    private void setReconnectionParaPanelLayout() {
        if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() || JudgeUtil.isV4_WP_Plus()
                || JudgeUtil.isV4_WP_Elite()) {
            IProtocol protocol17 = new P17();
            if (this.protocol instanceof P17_EN50549) {
                protocol17 = (P17_EN50549) this.protocol;
            } else if (this.protocol instanceof P18VIV6K) {
                protocol17 = (P18VIV6K) this.protocol;
            }

            SpinnerParameter factoryParameter = protocol17.getGridReconnectionParameter();
            if (factoryParameter != null) {
                List<AutoSpinnerItem> list = protocol17.getGridReconnectionParameter().getSpinnerParameterList();
                // The items come from protocol17, but the command map and relation list come from
                // this.protocol.
                PageUtils.setSpinnerLayout1(false, list, this.reconnectionPanel, this, this.protocol.getCommandMap(),
                        this.protocol.getRelationList(), false, "Grid Re-connection Parameter");
            }
        }
    }

    /**
     * Fills centerPanel, the middle of the dialog, with the second-order (disconnection) spinners.
     */
    private void setSecondOrderParaPanelLayout() {
        IProtocol protocol17 = new P17();
        if (this.protocol instanceof P17) {
            protocol17 = (P17) this.protocol;
        } else if (this.protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) this.protocol;
        }

        SpinnerParameter secondOrderParameter = protocol17.getSpinnerParameterSecondOrder();

        // Exceptions are only printed, so the rest of the dialog still builds if this section
        // fails.
        try {
            if (secondOrderParameter != null) {
                List<AutoSpinnerItem> list = secondOrderParameter.getSpinnerParameterList();
                PageUtils.setSpinnerLayout1(false, list, this.centerPanel, this, protocol17.getCommandMap(), protocol17.getRelationList(),
                        false, "message.Disconnection");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills radioPanel, the top of btmPanel; with no radio parameter it stays empty.
     */
    private void setSecondRadioParaPanelLayout() {
        IProtocol protocol17 = new P17();
        if (this.protocol instanceof P17) {
            protocol17 = (P17) this.protocol;
        } else if (this.protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) this.protocol;
        }

        RadioParameter radioParameter = protocol17.getSecondRadioParameter();
        if (radioParameter != null) {
            List<AutoRadioItem> radioParameterList = radioParameter.getRadioParameterList();
            PageUtils.setRadioLayout(radioParameterList, this.radioPanel, this);
        }

    }

    private void setRadioSpinnerParaPanelLayout() {
        List<RadioSpinnerParameter> paraList;
        IProtocol protocol17 = new P17();
        // P17Special is tested before P17, and the V4 Elite/Plus models use the plain
        // radio-spinner layout while other P18VIV6K models use the _18 variant. For any other
        // protocol type, multiParaPanel1 stays empty.
        if (this.protocol instanceof P17Special) {
            protocol17 = (P17Special) this.protocol;
            paraList = protocol17.getRadioSpinnerParameterList();
            if (paraList != null) {
                PageUtils.setRadioSpinnerLayout(paraList, this.multiParaPanel1, this);
            }
        } else if (this.protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) this.protocol;
            paraList = protocol17.getRadioSpinnerParameterList();
            if (paraList != null) {
                if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
                    PageUtils.setRadioSpinnerLayout(paraList, this.multiParaPanel1, this);
                } else {
                    PageUtils.setRadioSpinnerLayout_18(paraList, this.multiParaPanel1, this);
                }
            }
        } else if (this.protocol instanceof P17) {
            protocol17 = (P17) this.protocol;
            paraList = protocol17.getRadioSpinnerParameterList();
            if (null != paraList) {
                PageUtils.setRadioSpinnerLayout_18(paraList, this.multiParaPanel1, this);
            }
        }
    }

    /**
     * Fills multiParaPanel2 with buffered radio-spinner groups from the active-power parameter
     * list.
     */
    private void setActivePowerLayout() {
        IProtocol protocol17 = new P17();
        if (this.protocol instanceof P17_EN50549) {
            protocol17 = (P17_EN50549) this.protocol;
        } else if (this.protocol instanceof P17) {
            protocol17 = (P17) this.protocol;
        } else if (this.protocol instanceof P18VIV6K) {
            protocol17 = (P18VIV6K) this.protocol;
        }

        List<RadioSpinnerBufferParameter> paraList = protocol17.getActivePowerParameter();
        if (paraList != null) {
            PageUtils.setRadioSpinnerBufferLayout(paraList, this.multiParaPanel2, this);
        }
    }

    /**
     * Reads this.protocol directly, with no P17 fallback, and fills jPanela, the bottom of
     * btmPanel.
     */
    private void setJPanelLayout() {
        EnableSpinnerParameter parameter = this.protocol.getEnableSpinnerParameter();
        // With no parameter or no panels, jPanela is left empty and is still added at the bottom
        // of btmPanel.
        if (parameter == null)
            return;
        List<JPanel> panels = PageUtils.createJPanelas(parameter, this);
        if (panels.isEmpty())
            return;
        PageUtils.setEnableSpinnerLayout(panels, this.jPanela);
    }

    /**
     * The query thread is started before dispose. This runs from both the close button and the
     * window-closing event.
     */
    public synchronized void closeWindows() {
        // A new thread is started on each call. dispose raises windowClosed, not windowClosing, so
        // closing with the button does not run this method a second time.
        new QueryParameterThread().start();
        this.dispose();
    }

    /**
     * Writes a three-page report. Each page begins with the model/brand table and a fixed "n/3"
     * label. Sections read this.protocol directly, without the fallback protocols the panel
     * builders use. A missing section passes a null list on to TextToPdf.
     */
    public synchronized void saveToPDF(String input1, String input2, File file) {
        Document document = null;
        PdfPTable table = null;
        try {
            //设置字体，显示中文
            BaseFont bfChinese1 = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);//显示中文字体设置为宋体
            Font fontChinese1 = new Font(bfChinese1, 16, Font.NORMAL);

            // Arguments are page size, then left, right, top and bottom margins.
            document = new Document(PageSize.A4, 1, -50, 30, 1);
            // The output stream is not kept in a variable; document.close in the finally block is
            // what flushes and closes it, so an early return must not skip that block.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();

            // TextToPdf.showInput builds the model/brand header table with the page label. The
            // same call repeats after each newPage so every page starts with it.
            table = TextToPdf.showInput(input1, input2, "1/3");
            document.add(table);

            SpinnerParameter gridParameter = this.protocol.getGridParameter();
            // The section heading is the translated text of the key passed to setText1, with no
            // colon added.
            Paragraph paragraph = new Paragraph(setText1("message.Power"), fontChinese1);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph);
            List<AutoSpinnerItem> gridParameterList = null;
            if (gridParameter != null) {
                gridParameterList = this.protocol.getGridParameter().getSpinnerParameterList();
            }
            // gridParameterList stays null when the protocol has no grid parameter, and the null
            // is passed on, so TextToPdf decides what an absent section produces.
            table = TextToPdf.setSpinnerLayoutPDF(gridParameterList, this);
            document.add(table);

            Paragraph paragraph1 = new Paragraph(setText1("message.Connection"), fontChinese1);
            paragraph1.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph1);
            SpinnerParameter factoryParameter = this.protocol.getFactoryParameter();
            List<AutoSpinnerItem> gridParameterList1 = null;
            if (factoryParameter != null) {
                gridParameterList1 = this.protocol.getFactoryParameter().getSpinnerParameterList();
            }
            table = TextToPdf.setSpinnerLayoutPDF(gridParameterList1, this);
            document.add(table);

            Paragraph paragraph2 = new Paragraph(setText1("message.Disconnection"), fontChinese1);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph2);
            SpinnerParameter spinnerParameter = this.protocol.getSpinnerParameterSecondOrder();
            List<AutoSpinnerItem> gridParameterList2 = null;
            if (spinnerParameter != null) {
                gridParameterList2 = this.protocol.getSpinnerParameterSecondOrder().getSpinnerParameterList();
            }
            table = TextToPdf.setSpinnerLayoutPDF(gridParameterList2, this);
            document.add(table);

            // Radio-spinner parameters get page 2 to themselves, and active-power parameters get
            // page 3.
            document.newPage();
            table = TextToPdf.showInput(input1, input2, "2/3");
            document.add(table);

            List<RadioSpinnerParameter> radioSpinnerParameter = null;
            // Unlike the panel builder, no protocol type is checked here; whatever this.protocol
            // returns, including null, goes to the table builder.
            radioSpinnerParameter = this.protocol.getRadioSpinnerParameterList();
            table = TextToPdf.setRadioSpinnerParameter(radioSpinnerParameter, this);
            document.add(table);

            document.newPage();
            table = TextToPdf.showInput(input1, input2, "3/3");
            document.add(table);

            // The heading key here is a literal phrase rather than a "message." key, and it labels
            // the active-power parameter list fetched below.
            Paragraph activeParagraph = new Paragraph(setText1("Reactive Power Control"), fontChinese1);
            activeParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(activeParagraph);
            List<RadioSpinnerBufferParameter> radioSpinnerBufferParameter = null;
            radioSpinnerBufferParameter = this.protocol.getActivePowerParameter();
            // The buffered active-power list is passed to TextToPdf.setRadioSpinnerLayout, not to
            // a buffer-specific method.
            table = TextToPdf.setRadioSpinnerLayout(radioSpinnerBufferParameter, this);
            document.add(table);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "The PDF file could not be saved: " + e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "The PDF file could not be saved: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "The PDF file could not be saved: " + e.getMessage());
        } finally {
            // The finally block closes the document whenever it was created, including when
            // opening or writing failed part way.
            if (document != null) {
                document.close();
            }
        }
    }

    /** 去掉末尾的[...]部分，取翻译文本并追加冒号 **/
    public static String setText(String text) {
        String key = text.substring(0, text.lastIndexOf('['));
        String i18ntext = I18NListener.bd.getString(key) + ":";
        // Every lookup is also printed to standard output, not to the log4j logger.
        System.out.println("i18ntext == " + i18ntext);
        return i18ntext;
    }

    /** 直接取翻译文本 **/
    public static String setText1(String text) {
        String i18ntext = I18NListener.bd.getString(text);
        System.out.println("i18ntext == " + i18ntext);
        return i18ntext;
    }

}
