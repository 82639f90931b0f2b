/*
 * Parses a whole XML string into a DOM Document with a default DocumentBuilderFactory. Any parser
 * or configuration error becomes an IllegalArgumentException that keeps the cause.
 */
package com.dallanex.creditcard.android;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 把返回的XML文本解析为DOM
 */
public class XmlParser {

	public static Document parse(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new IllegalArgumentException("XML解析失败", e);
		}
	}
}
