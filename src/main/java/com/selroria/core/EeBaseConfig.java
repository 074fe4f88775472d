/*
 * Loads app settings once from the config.xml asset into a lazily created shared instance.
 * getConfig builds and initialises it on first use, and setConfig swaps in another instance and
 * initialises that one. init parses the XML with the DOM API and hands the root to parseConfig,
 * which walks the element children of <base>. The protected helpers resolve dot-separated child
 * paths to text, strings or ints for subclasses.
 */
package com.selroria.core;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EeBaseConfig {
	private static EeBaseConfig _mConfig = null;
	private int mSystemAppId;

	/**
	 * Protected and non-final, so subclasses can change the asset name that init opens.
	 */
	protected static String _mConfigFileName = "config.xml";

	public static EeBaseConfig getConfig(Context context) {
		if (_mConfig == null) {
			_mConfig = new EeBaseConfig();
			_mConfig.init(context);
		}
		return _mConfig;
	}

	/**
	 * Unlike getConfig this always calls init, but init returns at once if the given instance was
	 * already initialised.
	 */
	public static void setConfig(EeBaseConfig config, Context context) {
		_mConfig = config;
		_mConfig.init(context);
	}

	public EeBaseConfig() {
		mSystemAppId = 0;
	}

	/**
	 * Set once init has run, even when context was null or parsing failed, so later init calls do
	 * nothing.
	 */
	private boolean mInit;

	public int getSystemAppId() {
		return mSystemAppId;
	}

	private String cacheDir = "";
	
	private String cacheImgDir = "";
	
	private String cacheDownloadDir = "";
	
	private String appMsgUrl = "";
	
	private String bugUrl = "";
	
	public String getCacheDir() {
		return cacheDir;
	}
	
	public String getCacheImgDir() {
		return cacheImgDir;
	}
	
	public String getCacheDownloadDir() {
		return cacheDownloadDir;
	}

	protected boolean init(Context context) {
		if (mInit)
			return true;

		if (context != null) {
			Element documentRoot = null;
			InputStream inputStream = null;
			// Any exception from opening or parsing the asset is caught and ignored, leaving the
			// fields at their empty defaults.
			try {
				inputStream = context.getAssets().open(
						_mConfigFileName);
				 DocumentBuilderFactory factory =
				 DocumentBuilderFactory.newInstance();
				 DocumentBuilder builder = factory.newDocumentBuilder();
				 Document doc = builder.parse(inputStream);
				 documentRoot = doc.getDocumentElement();
				parseConfig(documentRoot);
			} catch (Exception e) {
				
			} finally {
				// The stream is closed whether or not parsing succeeded, and a failed close is
				// ignored.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
					}
				}
			}

		}
		mInit = true;
		return true;
	}
	
	protected ArrayList<Element> getChildElementsByTagName(Element element,
			String tag) {
		ArrayList<Element> entries = new ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); ++i) {
			Node child = nodes.item(i);
			if (Node.ELEMENT_NODE == child.getNodeType()
					&& child.getNodeName().equals(tag))
				entries.add((Element) child);
		}

		return entries;
	}

	/**
	 * Only direct children are checked, unlike Element.getElementsByTagName, which searches all
	 * descendants; returns the first match in document order or null.
	 */
	protected Element getFirstChildElementByTagName(Element element, String tag) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); ++i) {
			Node child = nodes.item(i);
			if (Node.ELEMENT_NODE == child.getNodeType()
					&& child.getNodeName().equals(tag))
				return (Element) child;
		}
		return null;
	}

	/**
	 * Splits path on dots and descends one direct child per name, e.g. "a.b" finds the first <a>
	 * under element, then the first <b> under that; returns null as soon as a step is missing.
	 */
	protected String getContentValue(Element element, String path) {
		String[] names = path.split("\\.");
		Element current = element;
		for (int i = 0; i < names.length; ++i) {
			Element child = getFirstChildElementByTagName(current, names[i]);
			if (child == null)
				return null;
			current = child;
		}
		// Returns the text content of the element reached by the last step.
		return current.getTextContent();
	}

	protected String getStringValue(Element element, String path,
			String defalutValue) {
		String value = getContentValue(element, path);
		if (value == null)
			return defalutValue;
		else
			return value;
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the text is not a plain integer, and the
	 * text is not trimmed before parsing.
	 */
	protected int getIntValue(Element element, String path, int defaultValue) {
		String value = getContentValue(element, path);
		if (value == null)
			return defaultValue;
		else
			return Integer.parseInt(value);
	}

	/**
	 * Returns false when the root has no direct <base> child, true otherwise.
	 */
	protected boolean parseConfig(Element documentRoot) {
		Element baseElement = getFirstChildElementByTagName(documentRoot,
				"base");
		if (baseElement == null)
			return false;

		NodeList nodes = baseElement.getChildNodes();

		// Text, comment and other non-element nodes are skipped; each element's text is trimmed.
		for (int i = 0; i < nodes.getLength(); ++i) {
			Node child = nodes.item(i);
			if (Node.ELEMENT_NODE == child.getNodeType()) {

				String name = child.getNodeName();
				String value = child.getTextContent().trim();

			}
		}
		return true;
	}

	public String getBugUrl() {
		return bugUrl;
	}

	public void setBugUrl(String bugUrl) {
		this.bugUrl = bugUrl;
	}

	

}
