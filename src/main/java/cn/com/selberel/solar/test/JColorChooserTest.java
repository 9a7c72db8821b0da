/*
 * Small Swing demo: init builds a frame whose text field shows a colour as zero-padded
 * "RRR,GGG,BBB", starting from white as "255,255,255". Clicking the field opens a modal
 * JColorChooser dialog whose OK action writes the chosen colour back through getStrColor.
 * Cancelling leaves the text unchanged. The apply button only prints a message to the console.
 */
package cn.com.selberel.solar.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JColorChooserTest {
	private JFrame frame=new JFrame("文字展示器");
	private JLabel label=new JLabel();
	private JTextField tf=new JTextField();
	private JButton apply=new JButton("应用");
	private Color color=Color.white;
	public void init(){
		String str=getStrColor(color);
		tf.setText(str);
		JPanel panel=new JPanel();
		apply.addActionListener((e)->System.out.println("发送到机器"));
		tf.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				JColorChooser colorChooser=new JColorChooser();
				// Modal dialog: setVisible blocks until OK or Cancel closes it.
				JDialog dialog=JColorChooser.createDialog(frame,"请选择颜色", true
						, colorChooser,
						(e1)->{
							tf.setText(getStrColor(colorChooser.getColor()));
						}, null);
				dialog.setVisible(true);
			}
		});
		panel.add(tf);
		panel.add(apply);
		frame.add(panel, BorderLayout.CENTER);
		// Closing the frame ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public String getStrColor(Color color){
		if(color==null){
			return null;
		}
		int red=color.getRed();
		int green=color.getGreen();
		int blue=color.getBlue();
		// %03d pads each 0 to 255 component to three digits, so Color(5, 40, 200) becomes
		// "005,040,200".
		String strRed=String.format("%03d", red);
		String strGreen=String.format("%03d", green);
		String strBlue=String.format("%03d", blue);
		return strRed+","+strGreen+","+strBlue;
	}
	
	public void setSize(JButton btn, JLabel label){
		Dimension size=btn.getSize();
		System.out.println("size.width="+size.getWidth());
		System.out.println("size.height="+size.getHeight());
	}
	
	public static void main(String[] args) {
		new JColorChooserTest().init();
	}
}
