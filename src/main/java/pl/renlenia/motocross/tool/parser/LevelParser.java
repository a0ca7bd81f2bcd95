/*
 * SAX handler that records each Item's Name attribute and the X, Y and Rotation element values in
 * a ParserData. startDocument creates a new ParserData, so each parse replaces the previous result
 * and getData returns null before any parse.
 */
package pl.renlenia.motocross.tool.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelParser extends DefaultHandler {

	private ParserData data;
    /**
     * Set when a Position element opens and cleared once its Y closes, so X and Y are read only
     * inside Position, while Rotation is read only outside it.
     */
    private boolean inSection = false;
    private String elementValue=null;

    public ParserData getData() {
		return data;
	}

	@Override
	public void startDocument() throws SAXException {
		data = new ParserData();
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Matching uses localName, which SAX fills only when the parser is namespace aware.
		if (localName.equals("Item")) {
			data.setItem(atts.getValue("Name"));
		} else if (localName.equals("Position")) {
			inSection = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (inSection) {
			if (localName.equalsIgnoreCase("X")) {
				data.setxPoint(elementValue);
			} else if (localName.equalsIgnoreCase("Y")) {
				data.setyPoint(elementValue);
				inSection = false;
			}
		}else if (localName.equalsIgnoreCase("Rotation")) {
			data.setRotation(elementValue);
		}
	}
	
	/**
	 * Each call overwrites elementValue, so endElement reads the most recently received text.
	 */
	public void characters(char[] ch, int start, int length){
		elementValue = new String(ch, start, length);
	}
}
