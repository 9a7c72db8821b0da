/*
 * Builds iText PdfPTable blocks for a settings report: a header of device details, and tables that
 * lay out named parameters as caption, value and unit cells. Every table has 16 columns, and each
 * parameter in a grid takes 8 of them (5 for the caption, 1 for the value, 2 for the unit), so two
 * parameters fill one row and an odd count is padded with blank cells. Values are fetched by name
 * through PageUtils.getResultByName with the processor passed in, then trimmed by formatNumber;
 * captions and units become display text through setText and setText1. The methods share no state,
 * and each table method creates its fonts on every call.
 */
package cn.com.selberel.solar.util.PDFUtil;

import cn.com.selberel.solar.data.bean.AutoRadioBufferItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.I18NListener;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextToPdf {

	// 实现自动调试页面
	public static PdfPTable setSpinnerLayoutPDF(List<AutoSpinnerItem> elementList, Object processor)
	        throws DocumentException, IOException {
		// Lays out one list of spinner items in two columns in list order: items 0 and 1 share the
		// first row, items 2 and 3 the next, because each item adds 5+1+2 = 8 columns, half of a
		// 16-column row.
		PdfPTable spinnertTable = new PdfPTable(16);
		// With the default equal relative widths, 400 points over 16 columns gives 25 points per
		// column, so a caption gets 125, a value 25 and a unit 50.
		spinnertTable.setTotalWidth(400);
		// a section the model has not (null list) gives an empty table
		if (elementList == null) {
			return spinnertTable;
		}
		// 中文字体,解决中文不能显示问题
		BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		Font FontChinese = new Font(bfChinese, 10, Font.NORMAL);

		// Both branches of the parity test add the same three cells, so even and odd items differ
		// only in where iText places them: an even item starts a row and an odd one finishes it.
		for (int i = 0; i < elementList.size(); i++) {
			if ((i + 2) % 2 == 0) {

				String text = elementList.get(i).getCaption();
				String value = elementList.get(i).getValue();
				String type = elementList.get(i).getUnit();

				// The caption goes through setText, which needs a '[' in it and appends a colon;
				// the top padding of 10 spaces the rows apart.
				PdfPCell text1 = new PdfPCell(new Phrase(setText(text), FontChinese));
				text1.setPaddingTop(10);
				text1.setColspan(5);
				text1.setBorder(0);
				text1.setHorizontalAlignment(Element.ALIGN_LEFT);

				spinnertTable.addCell(text1);
				// getValue holds a name, not a value: it is resolved against processor, and a
				// trailing .0 is trimmed, so 50.0 prints as 50.
				PdfPCell value1 = new PdfPCell(new Phrase(formatNumber(PageUtils.getResultByName(value, processor)), FontChinese));

				value1.setBorder(0);
				value1.setPaddingTop(10);
				value1.setHorizontalAlignment(Element.ALIGN_LEFT);

				spinnertTable.addCell(value1);
				// The unit goes through setText1, which uses the text whole as the key and adds no
				// colon.
				PdfPCell type1 = new PdfPCell(new Phrase(setText1(type), FontChinese));
				type1.setBorder(0);
				type1.setPaddingTop(10);
				type1.setColspan(2);
				type1.setHorizontalAlignment(Element.ALIGN_LEFT);
				spinnertTable.addCell(type1);

			} else {
				String text = elementList.get(i).getCaption();
				String value = elementList.get(i).getValue();
				String type = elementList.get(i).getUnit();

				PdfPCell text1 = new PdfPCell(new Phrase(setText(text), FontChinese));
				text1.setColspan(5);
				text1.setPaddingTop(10);
				text1.setBorder(0);
				text1.setHorizontalAlignment(Element.ALIGN_LEFT);

				spinnertTable.addCell(text1);

				PdfPCell value1 = new PdfPCell(new Phrase(formatNumber(PageUtils.getResultByName(value, processor)), FontChinese));
				value1.setBorder(0);
				value1.setPaddingTop(10);
				value1.setHorizontalAlignment(Element.ALIGN_LEFT);
				spinnertTable.addCell(value1);

				PdfPCell type1 = new PdfPCell(new Phrase(setText1(type), FontChinese));
				type1.setBorder(0);
				type1.setPaddingTop(10);
				type1.setColspan(2);
				type1.setHorizontalAlignment(Element.ALIGN_LEFT);
				spinnertTable.addCell(type1);

			}

		}
		// 自动调试页面01单元格占了5列，04单元格占了2列需要加空白单元格
		if ((elementList.size() + 2) % 2 == 1) {

			// With an odd count the last item fills only columns 1 to 8, so these three blank
			// cells (5+1+2 = 8 columns) complete the row; for example, 3 items give 24 columns and
			// the padding brings the total to 32, two full rows.
			PdfPCell textEnd1 = new PdfPCell(new Phrase(" "));
			textEnd1.setBorder(0);
			textEnd1.setColspan(5);
			textEnd1.setHorizontalAlignment(Element.ALIGN_LEFT);
			spinnertTable.addCell(textEnd1);

			PdfPCell valueEnd2 = new PdfPCell(new Phrase(" "));
			valueEnd2.setBorder(0);
			valueEnd2.setHorizontalAlignment(Element.ALIGN_LEFT);
			spinnertTable.addCell(valueEnd2);

			PdfPCell typeEnd3 = new PdfPCell(new Phrase(" "));
			typeEnd3.setBorder(0);
			typeEnd3.setColspan(2);
			typeEnd3.setHorizontalAlignment(Element.ALIGN_LEFT);
			spinnertTable.addCell(typeEnd3);
		}
		return spinnertTable;
	}

	// 把List<RadioSpinnerParameter>转换成PdfPTable表格
	public static PdfPTable setRadioSpinnerParameter(List<RadioSpinnerParameter> rsp, Object processor)
	        throws DocumentException, IOException {

		// Each entry of rsp becomes a section whose heading is picked by position from title, so
		// entry 0 is headed "P(f) Control" and entry 3 "HVRT"; inside a section, radio items come
		// first as full-width centred rows, then spinner items in a two-column grid.
		PdfPTable RadioSpinnerTable = new PdfPTable(16);
		RadioSpinnerTable.setTotalWidth(400);
		if (rsp == null) {
			return RadioSpinnerTable;
		}
		// 中文字体,解决中文不能显示问题
		BaseFont bfChinese1 = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		// 标题字体
		Font FontChinese1 = new Font(bfChinese1, 16, Font.NORMAL);

		// The 16 pt font made above is for section headings; this 12 pt one is for every row below
		// them.
		BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		Font FontChinese = new Font(bfChinese, 12, Font.NORMAL);

		String[] title = { "P(f) Control", "P(U) Control", "LVRT", "HVRT" };

		// Both lists are reassigned at the start of each section.
		List<AutoRadioItem> autoRadioItemList = null;
		List<AutoSpinnerItem> autoSpinnerItemList = null;

		// Each pass adds the heading row, then the radio rows, then the spinner grid, all into the
		// one table that is returned.
		for (int i = 0; i < rsp.size(); i++) {

			PdfPCell PdfPCell1 = new PdfPCell(new Phrase(title[i], FontChinese1));
			PdfPCell1.setPaddingTop(10);
			PdfPCell1.setColspan(16);
			PdfPCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPCell1.setBorder(0);
			RadioSpinnerTable.addCell(PdfPCell1);

			autoRadioItemList = rsp.get(i).getRadioItemList();
			// P17 gives the one radio item of a section on its own
			if (autoRadioItemList == null) {
				// A single radio item is wrapped in a list so the loop below handles both shapes;
				// if neither the list nor the item is set, the list stays empty and no radio rows
				// appear.
				autoRadioItemList = new ArrayList<AutoRadioItem>();
				if (rsp.get(i).getRadioItem() != null) {
					autoRadioItemList.add(rsp.get(i).getRadioItem());
				}
			}
			autoSpinnerItemList = rsp.get(i).getSpinnerParameterList();

			for (int j = 0; j < autoRadioItemList.size(); j++) {

				String name1 = autoRadioItemList.get(j).getCaption();
				String value1 = PageUtils.getResultByName(autoRadioItemList.get(j).getValue(), processor);
				value1 = formatNumber(value1);
				// Boolean results are shown as words, "false" as Disable and "true" as Enable; any
				// other text is printed as it is.
				if (value1.equals("false")) {
					value1 = "Disable";
				} else if (value1.equals("true")) {
					value1 = "Enable";
				}

				// setText ends with a colon, so the row reads as the looked-up caption, a colon, a
				// space and the value.
				PdfPCell radioPC = new PdfPCell(new Phrase(setText(name1) + " " + value1, FontChinese));

				radioPC.setBorder(0);
				radioPC.setPaddingTop(10);
				radioPC.setColspan(16);
				radioPC.setHorizontalAlignment(Element.ALIGN_CENTER);
				RadioSpinnerTable.addCell(radioPC);
			}

			int l = (autoSpinnerItemList.size() - 1) / 2; // (总长度-1)除以2，加上k得出第二列元素的下标
			int u = 0; // 标识autoSpinnerItemList下标

			// Fills the grid column by column: even k take the next item from the front through u,
			// odd k take item k+l, with l dropping by one each time. For 5 items l starts at 2, so
			// k = 0 to 4 pick items 0, 3, 1, 4, 2, giving rows (0,3), (1,4) and (2, blank): the
			// left column holds the first half of the list and the right column the rest.
			for (int k = 0; k < autoSpinnerItemList.size(); k++) {

				String name = autoSpinnerItemList.get(u).getCaption();
				String value = PageUtils.getResultByName(autoSpinnerItemList.get(u).getValue(), processor);
				value = formatNumber(value);
				String type = autoSpinnerItemList.get(u).getUnit();
				// 判断spinner集合中只有一个元素
				if (autoSpinnerItemList.size() == 1) {
					// A lone spinner gets a centred full-width row instead of half a grid row, so
					// it needs no padding.
					PdfPCell radioPC1 = new PdfPCell(new Phrase(setText(name) + " " + value + " " + setText1(type), FontChinese));
					radioPC1.setBorder(0);
					radioPC1.setPaddingTop(10);
					radioPC1.setColspan(16);
					radioPC1.setHorizontalAlignment(Element.ALIGN_CENTER);
					RadioSpinnerTable.addCell(radioPC1);
					u++;
				} else if ((k + 2) % 2 == 0) {
					PdfPCell name1 = new PdfPCell(new Phrase(setText(name), FontChinese));
					name1.setBorder(0);
					name1.setPaddingTop(10);
					name1.setColspan(5);
					name1.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(name1);

					PdfPCell value1 = new PdfPCell(new Phrase(value, FontChinese));
					value1.setBorder(0);
					value1.setPaddingTop(10);
					value1.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(value1);

					PdfPCell type1 = new PdfPCell(new Phrase(setText1(type), FontChinese));
					type1.setBorder(0);
					type1.setColspan(2);
					type1.setPaddingTop(10);
					type1.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(type1);
					u++;
				} else {
					System.out.println("k ==" + k + "  l==" + l);
					String name2 = autoSpinnerItemList.get(k + l).getCaption();
					String value2 = autoSpinnerItemList.get(k + l).getValue();
					String type2 = autoSpinnerItemList.get(k + l).getUnit();

					String value3 = PageUtils.getResultByName(value2, processor);
					value3 = formatNumber(value3);
					if (value3 == "" || value3 == null) {
						value3 = "0.0";
					}

					PdfPCell name3 = new PdfPCell(new Phrase(setText(name2), FontChinese));
					name3.setBorder(0);
					name3.setPaddingTop(10);
					name3.setColspan(5);
					name3.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(name3);

					PdfPCell value3cell = new PdfPCell(new Phrase(value3, FontChinese));
					value3cell.setBorder(0);
					value3cell.setPaddingTop(10);
					value3cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(value3cell);

					PdfPCell type3 = new PdfPCell(new Phrase(setText1(type2), FontChinese));
					type3.setBorder(0);
					type3.setPaddingTop(10);
					type3.setColspan(2);
					type3.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(type3);
					// l shrinks in step with k so that the next odd k lands on the following
					// right-column item.
					l--;
				}

			}
			// 元素个数为奇数时用空白单元格补齐最后一行
			if ((autoSpinnerItemList.size() % 2 == 1) && (autoSpinnerItemList.size() != 1)) {

				// Pads the half row left by an odd list; a lone item is excluded because it
				// already took a full row. The three cells are added only after all three are
				// built.
				PdfPCell textEnd1 = new PdfPCell(new Phrase(" "));
				textEnd1.setBorder(0);
				textEnd1.setColspan(5);
				textEnd1.setPaddingTop(10);

				textEnd1.setHorizontalAlignment(Element.ALIGN_LEFT);

				PdfPCell valueEnd2 = new PdfPCell(new Phrase(" "));
				valueEnd2.setBorder(0);
				valueEnd2.setPaddingTop(10);
				valueEnd2.setHorizontalAlignment(Element.ALIGN_LEFT);

				PdfPCell typeEnd3 = new PdfPCell(new Phrase(" "));
				typeEnd3.setBorder(0);
				typeEnd3.setPaddingTop(10);
				typeEnd3.setColspan(2);
				typeEnd3.setHorizontalAlignment(Element.ALIGN_LEFT);

				RadioSpinnerTable.addCell(textEnd1);
				RadioSpinnerTable.addCell(valueEnd2);
				RadioSpinnerTable.addCell(typeEnd3);
			}

		}

		return RadioSpinnerTable;
	}
	
	
	public static PdfPTable setRadioSpinnerLayout(List<RadioSpinnerBufferParameter> rsb, Object processor)
	        throws DocumentException, IOException {
		// Unlike setRadioSpinnerParameter, the section headings and the four radio labels both
		// come from the radio buffer of the first entry, so that label array must hold at least
		// four labels and at least one per entry of rsb.
		PdfPTable RadioSpinnerTable = new PdfPTable(16);
		RadioSpinnerTable.setTotalWidth(400);
		if (rsb == null) {
			return RadioSpinnerTable;
		}

		// 中文字体,解决中文不能显示问题
		BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		// 普通文字
		Font FontChinese = new Font(bfChinese, 10, Font.NORMAL);

		// 标题文字
		BaseFont bfChinese1 = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		Font FontChinese1 = new Font(bfChinese1, 12, Font.NORMAL);

		// Only the first entry supplies the radio buffer; the other entries contribute only their
		// spinner lists.
		AutoRadioBufferItem arb = rsb.get(0).getAutoRadioBuffer();
		String index = PageUtils.getResultByName(arb.getValue(), processor);
		String radioName = "";
		String radioName1 = "";

		String value1 = "Disable";
		String value2 = "Disable";
		String value3 = "Disable";
		String value4 = "Disable";

		// The radio result is an index from "1" to "4" naming the one enabled option; any other
		// result, such as "0", leaves all four options at Disable.
		if (index.equals("1")) {
			value1 = "Enable";
		} else if (index.equals("2")) {
			value2 = "Enable";
		} else if (index.equals("3")) {
			value3 = "Enable";
		} else if (index.equals("4")) {
			value4 = "Enable";
		}

		String[] title = arb.getRadioLabelArr();
		PdfPCell label = new PdfPCell(new Phrase("", FontChinese));

		// The four option cells, 4 columns each, fill exactly one 16-column row above the first
		// heading.
		PdfPCell valueCell1 = new PdfPCell(new Phrase(title[0] + ":" + value1, FontChinese));
		PdfPCell valueCell2 = new PdfPCell(new Phrase(title[1] + ":" + value2, FontChinese));
		PdfPCell valueCell3 = new PdfPCell(new Phrase(title[2] + ":" + value3, FontChinese));
		PdfPCell valueCell4 = new PdfPCell(new Phrase(title[3] + ":" + value4, FontChinese));
		PdfPCell value = new PdfPCell(new Phrase("", FontChinese));

		valueCell1.setBorder(0);
		valueCell1.setColspan(4);
		valueCell1.setPaddingTop(10);

		valueCell2.setBorder(0);
		valueCell2.setColspan(4);
		valueCell2.setPaddingTop(10);

		valueCell3.setBorder(0);
		valueCell3.setColspan(4);
		valueCell3.setPaddingTop(10);

		valueCell4.setBorder(0);
		valueCell4.setColspan(4);
		valueCell4.setPaddingTop(10);

		RadioSpinnerTable.addCell(valueCell1);
		RadioSpinnerTable.addCell(valueCell2);
		RadioSpinnerTable.addCell(valueCell3);
		RadioSpinnerTable.addCell(valueCell4);

		PdfPCell PdfPCell1 = null;
		List<AutoSpinnerItem> spinnerList = null;
		for (int i = 0; i < rsb.size(); i++) {
			// Section i is headed by the i-th radio label in the 12 pt font.
			PdfPCell1 = new PdfPCell(new Phrase(title[i], FontChinese1));
			PdfPCell1.setColspan(16);
			PdfPCell1.setPaddingTop(10);
			PdfPCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPCell1.setBorder(0);
			RadioSpinnerTable.addCell(PdfPCell1);

			spinnerList = rsb.get(i).getSpinnerParameterList();

			PdfPCell name = null;
			PdfPCell valueCell = null;
			PdfPCell type = null;

			int l = (spinnerList.size() + 1) / 2; // 总长度除以2(向上取整)得出第二个元素的开始下标值
			int u = 0; // 标识spinnerList下标

			// The first two sections list each spinner on its own centred row; from the third
			// section on, spinners go into the two-column grid, column by column.
			for (int j = 0; j < spinnerList.size(); j++) {
				String name1 = spinnerList.get(u).getCaption();
				String valueName = spinnerList.get(u).getValue();
				String type1 = spinnerList.get(u).getUnit();
				String result = PageUtils.getResultByName(valueName, processor);
				// An empty lookup result becomes "0" before trimming.
				if (result.equals("") || result == null) {
					result = "0";
				}
				result = formatNumber(result);

				if (i < 2) {
					// No space is put between the colon from setText and the result, so a row
					// reads as the caption, a colon, the value, a space and the unit.
					name = new PdfPCell(new Phrase(setText(name1) + result + " " + setText1(type1), FontChinese));
					name.setHorizontalAlignment(Element.ALIGN_CENTER);
					name.setColspan(16);
					name.setBorder(0);
					RadioSpinnerTable.addCell(name);
					u++;
				} else if ((j + 2) % 2 == 0) {
					name = new PdfPCell(new Phrase(setText(name1), FontChinese));

					
					name.setBorder(0);
					name.setPaddingTop(10);
					name.setColspan(5);
					name.setHorizontalAlignment(Element.ALIGN_LEFT);
					valueCell = new PdfPCell(new Phrase(result, FontChinese));
					
					valueCell.setBorder(0);
					valueCell.setPaddingTop(10);
					valueCell.setHorizontalAlignment(Element.ALIGN_LEFT);
					type = new PdfPCell(new Phrase(setText1(type1), FontChinese));
					
					type.setBorder(0);
					type.setColspan(2);
					type.setPaddingTop(10);
					type.setHorizontalAlignment(Element.ALIGN_LEFT);
					RadioSpinnerTable.addCell(name);
					RadioSpinnerTable.addCell(valueCell);
					RadioSpinnerTable.addCell(type);
					
					
					u++;

				} else {
					// The right column uses index j+l-1 with l = (size+1)/2: for 5 items l starts
					// at 3, so j = 1 and j = 3 pick items 3 and 4 while even j pick 0, 1 and 2,
					// giving rows (0,3), (1,4) and (2, blank), the same picks as in
					// setRadioSpinnerParameter.
					String name2 = spinnerList.get(j + l - 1).getCaption();
					String value21 = spinnerList.get(j + l - 1).getValue();
					String type2 = spinnerList.get(j + l - 1).getUnit();

					String value23 = PageUtils.getResultByName(value21, processor);
					if (value23 == "" || value23 == null) {
						value23 = "0";
					}
					value23 = formatNumber(value23);

					name = new PdfPCell(new Phrase(setText(name2), FontChinese));
					name.setBorder(0);
					name.setColspan(5);
					name.setPaddingTop(10);
					name.setHorizontalAlignment(Element.ALIGN_LEFT);

					valueCell = new PdfPCell(new Phrase(value23, FontChinese));
					valueCell.setBorder(0);
					valueCell.setPaddingTop(10);
					valueCell.setHorizontalAlignment(Element.ALIGN_LEFT);

					type = new PdfPCell(new Phrase(setText1(type2), FontChinese));
					type.setBorder(0);
					type.setPaddingTop(10);
					type.setColspan(2);
					type.setHorizontalAlignment(Element.ALIGN_LEFT);

					RadioSpinnerTable.addCell(name);
					RadioSpinnerTable.addCell(valueCell);
					RadioSpinnerTable.addCell(type);

					l--;

				}

			}
			// 元素个数为奇数时用空白单元格补齐最后一行
			if (i >= 2 && spinnerList.size() % 2 == 1) {
				// One blank cell spanning 8 columns closes the half-filled last row; only grid
				// sections need it, because the first two use full-width rows.
				PdfPCell blankEnd = new PdfPCell(new Phrase(" "));
				blankEnd.setBorder(0);
				blankEnd.setColspan(8);
				RadioSpinnerTable.addCell(blankEnd);
			}
		}

		return RadioSpinnerTable;
	}

	// 最前面输入框
	public static PdfPTable showInput(String input1, String input2, String input3) throws DocumentException, IOException {
		// Builds the report header as four rows of two 8-column cells, with the left cell
		// left-aligned and the right cell right-aligned: Model and Brand, Serial number and
		// Standard, U1 and U2, then a blank cell beside input3. No total width is set here, unlike
		// the other tables.
		PdfPTable inputTable = new PdfPTable(16);
		// 中文字体,解决中文不能显示问题
		BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
		// 普通文字
		Font FontChinese = new Font(bfChinese, 12, Font.NORMAL);

		// 序列号,主机编号,从机编号,标准,版本号
		String serialnumber = "";
		String machinenumber = "";
		String slavenumber = "";
		String standard = "";
		String u1 = "";
		String u2 = "";

		// Device details come from the current processor, not from the arguments; when no
		// processor is current, those fields print empty after their labels.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			serialnumber = processor.getProtocol().getSerialNo();
			machinenumber = processor.getProtocol().getMaster();
			slavenumber = processor.getProtocol().getSlave();
			// The protocol's device model code is turned into a standard name; an unknown code
			// gives an empty name.
			standard = getDeviceType(processor.getProtocol().getDeviceModel());
			u1 = processor.getProtocol().getDSPVersion();
			u2 = processor.getProtocol().getMCUVersion();
		}
		PdfPCell modePC = new PdfPCell(new Phrase("Model:" + input1, FontChinese));
		PdfPCell brandPC = new PdfPCell(new Phrase("Brand:" + input2, FontChinese));
		PdfPCell serialnumberPC = new PdfPCell(new Phrase("Serial number:" + serialnumber, FontChinese));
		PdfPCell standardPC = new PdfPCell(new Phrase("Standard:" + standard, FontChinese));
		// Only the U1 and U2 labels go through setText1; the other labels are fixed English text.
		PdfPCell u1PC = new PdfPCell(new Phrase(setText1("U1") + ":" + u1, FontChinese));
		PdfPCell u2PC = new PdfPCell(new Phrase(setText1("U2") + ":" + u2, FontChinese));
		PdfPCell input3PC = new PdfPCell(new Phrase(input3, FontChinese));
		PdfPCell colns = new PdfPCell(new Phrase(" ", FontChinese));

		modePC.setBorder(0);
		modePC.setHorizontalAlignment(Element.ALIGN_LEFT);
		modePC.setColspan(8);

		brandPC.setBorder(0);
		brandPC.setHorizontalAlignment(Element.ALIGN_RIGHT);
		brandPC.setColspan(8);

		serialnumberPC.setBorder(0);
		serialnumberPC.setHorizontalAlignment(Element.ALIGN_LEFT);
		serialnumberPC.setColspan(8);

		standardPC.setBorder(0);
		standardPC.setHorizontalAlignment(Element.ALIGN_RIGHT);
		standardPC.setColspan(8);

		u1PC.setBorder(0);
		u1PC.setHorizontalAlignment(Element.ALIGN_LEFT);
		u1PC.setColspan(8);

		u2PC.setBorder(0);
		u2PC.setHorizontalAlignment(Element.ALIGN_RIGHT);
		u2PC.setColspan(8);

		colns.setBorder(0);
		colns.setColspan(8);
		colns.setHorizontalAlignment(Element.ALIGN_LEFT);

		input3PC.setBorder(0);
		input3PC.setHorizontalAlignment(Element.ALIGN_RIGHT);
		input3PC.setColspan(8);

		// Cells fill left to right, two per row, so the order of these calls sets the row layout.
		inputTable.addCell(modePC);
		inputTable.addCell(brandPC);
		inputTable.addCell(serialnumberPC);
		inputTable.addCell(standardPC);
		inputTable.addCell(u1PC);
		inputTable.addCell(u2PC);
		inputTable.addCell(colns); // 空白单元格
		inputTable.addCell(input3PC);

		return inputTable;
	}

	// 去掉最后一个'['及其后内容，从资源包中取出国际化文本并加上冒号
	public static String setText(String text) {
		// Keeps the text before the last '[' as the key, so a caption such as "abc[1]" is looked
		// up as "abc"; a caption with no '[' makes lastIndexOf return -1, and substring then
		// throws StringIndexOutOfBoundsException.
		text = text.substring(0, text.lastIndexOf('['));

		// The colon is added after the lookup, so the key itself never ends with one.
		String i18ntext = I18NListener.bd.getString(text) + ":";

		// Each call writes the looked-up text to standard output.
		System.out.println("i18ntext == " + i18ntext);
		return i18ntext;
	}

	// 从资源包中取出国际化文本
	public static String setText1(String text) {
		System.out.println("i18ntext111 == " + text);
		// Unlike setText, the text is used whole as the key and no colon is added; units and the
		// U1 and U2 labels go through here.
		String i18ntext = I18NListener.bd.getString(text);
		System.out.println("i18ntext111 == " + i18ntext);
		return i18ntext;
	}

	/**
	 * 格式化数字，去掉末尾的".0"
	 */
	public static String formatNumber(String numberStr) {
		// Only a literal trailing ".0" is cut: "50.0" becomes "50", while "50.05", "1.00" and "5"
		// pass unchanged; a null argument throws NullPointerException.
		if (numberStr.endsWith(".0")) {
			return numberStr.substring(0, numberStr.length() - 2);
		}

		return numberStr;
	}

	/**
	 * 根据设备型号获取指令标准
	 */
	public static String getDeviceType(String deviceModel) {
		// Maps each three-digit model code from "050" to "077" to a standard name; any other code
		// gives an empty string, and a null code makes the string switch throw
		// NullPointerException.
		switch (deviceModel) {

		case "050":
			return "VDE0126";
		case "051":
			return "AS4777";
		case "052":
			return "DK";
		case "053":
			return "RD1663";
		case "054":
			return "G83";
		case "055":
			return "TaiWan";
		case "056":
			return "USH";
		case "057":
			return "USL";
		case "058":
			return "VDE4105";
		case "059":
			return "Korea";
		case "060":
			return "HongSun";
		case "061":
			return "Sweden";
		case "062":
			return "NRS097";
		case "063":
			return "India";
		case "064":
			return "EN50438";
		case "065":
			return "Czech";
		case "066":
			return "DanMark";
		case "067":
			return "Finland";
		case "068":
			return "Ireland";
		case "069":
			return "NorWay";
		case "070":
			return "CEI-021";
		case "071":
			return "G59";
		case "072":
			return "NZLD";
		case "073":
			return "Cyprus";
		case "074":
			return "TOR";
		case "075":
			return "EN50549";
		case "076":
			return "G98";
		case "077":
			return "G99";
		default:
			return "";
		}
	}

	public static void main(String[] args) {
		// Run on its own, this prints the name of each font family the local graphics environment
		// offers, one per line; the PDF methods do not use it.
		String[] allFontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		for (String name : allFontNames) {
			System.out.println(name);
		}
	}
}
