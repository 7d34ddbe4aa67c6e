/*
 * STAND-IN: not the carrier's label service. Draws the label PDF of the local PriPS/ProPS
 * replacement with PDFBox: an A6 page with sender, receiver, order data and a bar pattern.
 */
package stubs.hermes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

class LabelPdf {

	/** Address lines: name, addition, street and number, postcode and city, country. */
	static String[] address(String firstname, String lastname, String addressAdd, String street, String houseNumber,
			String postcode, String city, String countryCode) {
		List<String> lines = new ArrayList<String>();
		lines.add(join(firstname, lastname));
		if (addressAdd != null && !addressAdd.trim().isEmpty()) {
			lines.add(addressAdd);
		}
		lines.add(join(street, houseNumber));
		lines.add(join(postcode, city));
		lines.add(countryCode);
		return lines.toArray(new String[lines.size()]);
	}

	private static String join(String a, String b) {
		return ((a == null ? "" : a.trim()) + " " + (b == null ? "" : b.trim())).trim();
	}

	static byte[] draw(String service, String orderNo, String shipmentId, String[] sender, String[] receiver, String... details) {
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A6);
			doc.addPage(page);
			float width = page.getMediaBox().getWidth();
			float y = page.getMediaBox().getHeight() - 24;
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.addRect(8, 8, width - 16, y + 8);
				cs.stroke();
				y = text(cs, PDType1Font.HELVETICA_BOLD, 9, y, "STAND-IN LABEL  " + service);
				y = text(cs, PDType1Font.HELVETICA, 7, y - 6, "Absender:");
				y = text(cs, PDType1Font.HELVETICA, 8, y, sender);
				y = text(cs, PDType1Font.HELVETICA, 7, y - 8, "Empf\u00e4nger:");
				y = text(cs, PDType1Font.HELVETICA_BOLD, 12, y, receiver);
				y = text(cs, PDType1Font.HELVETICA, 9, y - 8, details);
				y = text(cs, PDType1Font.HELVETICA, 9, y, "Auftrag " + orderNo);
				// bar pattern: two bars per digit of the shipment id, their widths taken from the digit
				float x = 20;
				y -= 60;
				for (char c : shipmentId.toCharArray()) {
					int digit = c - '0';
					cs.addRect(x, y, 1 + digit % 3, 50);
					x += 3 + digit % 3;
					cs.addRect(x, y, 1 + digit / 4, 50);
					x += 4 + digit / 4;
				}
				cs.fill();
				text(cs, PDType1Font.COURIER, 10, y - 4, "Sendung " + shipmentId);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			doc.save(out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes the lines from y downwards and returns the y below them. */
	private static float text(PDPageContentStream cs, PDFont font, float size, float y, String... lines) throws IOException {
		for (String line : lines) {
			y -= size + 2;
			cs.beginText();
			cs.setFont(font, size);
			cs.newLineAtOffset(18, y);
			cs.showText(winAnsi(line));
			cs.endText();
		}
		return y;
	}

	/** The standard fonts know Latin-1 only: other characters become '?'. */
	private static String winAnsi(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : (s == null ? "" : s).toCharArray()) {
			b.append(c >= 0x20 && c < 0x7f || c >= 0xa0 && c <= 0xff ? c : '?');
		}
		return b.toString();
	}
}
