/*
 * Builds the rendering configuration for the running device: readDisplayMetrics records the model
 * name and screen size, applyDeviceProfile sets EGL buffer sizes, day/night mode and a fixed
 * surface size from built-in model lists, and an XML config can then override those values for a
 * matching model. The pull parser and the SAX parser both feed the same two handlers.
 * handleStartTag decides which field the next text fills and whether the current Device block
 * names this model, and handleTextValue writes the value. parseState and deviceMatched are shared
 * between those calls, and deviceModel must be set by readDisplayMetrics before the profile or
 * either parser runs.
 */
package com.pritabex.melvotor;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeviceConfig {
	/**
	 * Means no tag is waiting for a value. It is set at the start of a metrics read, on unknown
	 * tags, on a non-matching Device tag and after each consumed value.
	 */
	public final static int STATE_NONE = -1;

	public final static int STATE_MATCHED    = 1;
	public final static int STATE_ACTIVE     = 2;
	public final static int STATE_INACTIVE   = 3;

	public int width;
	public int height;
	public int rawWidth;
	public int rawHeight;
	public String deviceModel;
	
	public final static  String TAG_DEVICE = "Device";
	public final static  String TAG_PORTRAIT                = "Portrait";
	public final static  String TAG_EGL_DEPTH_SIZE          = "EGLDepthSize";
	public final static  String TAG_EGL_STENCIL_SIZE        = "EGLStencilSize";
	public final static  String TAG_EGL_SAMPLE_BUFFERS      = "EGLSampleBuffers";
	public final static  String TAG_EGL_SAMPLES             = "EGLSamples";
	public final static  String TAG_DAY_NIGHT_MODE          = "DayNightMode";
	public final static  String TAG_SURFACE_VIEW_SIZE_FIXED = "SurfaceViewSizeFixed";
	public final static  String TAG_SURFACE_VIEW_WIDTH      = "SurfaceViewWidth";
	public final static  String TAG_SURFACE_VIEW_HEIGHT     = "SurfaceViewHeight";
	
	/**
	 * Each recognised tag maps to its own state, from 1 for Device up to 10 for SurfaceViewHeight,
	 * so the switch in handleTextValue can tell which field the next text fills.
	 */
	public final static int  STATE_DEVICE                 = STATE_MATCHED;
	public final static int  STATE_PORTRAIT               = STATE_ACTIVE;
	public final static int  STATE_EGL_DEPTH_SIZE         = STATE_INACTIVE;
	public final static int  STATE_EGL_STENCIL_SIZE       = STATE_INACTIVE + 1;
	public final static int  STATE_EGL_SAMPLE_BUFFERS     = STATE_INACTIVE + 2;
	public final static int  STATE_EGL_SAMPLES            = STATE_INACTIVE + 3;
	public final static int  STATE_DAY_NIGHT_MODE         = STATE_INACTIVE + 4;
	public final static int  STATE_SURFACE_VIEW_SIZE_FIXED = STATE_INACTIVE + 5;
	public final static int  STATE_SURFACE_VIEW_WIDTH     = STATE_INACTIVE + 6;
	public final static int  STATE_SURFACE_VIEW_HEIGHT    = STATE_INACTIVE + 7;

	/**
	 * Holds the state chosen by the last start tag. handleTextValue reads it and resets it to
	 * STATE_NONE once a value has been written.
	 */
	public int parseState = STATE_NONE;
	/**
	 * True only while inside a Device element whose name equals deviceModel. Every text value and
	 * the pull parser's early exit depend on it.
	 */
	public boolean deviceMatched = false;
	
	/**
	 * These defaults equal the fallback branch of applyDeviceProfile, so they hold when neither
	 * the profile nor an XML value is applied.
	 */
	public int eglDepthSize       = 16   ;
	public int eglStencilSize     = 0    ; 
	public int eglSampleBuffers   = 1    ; 
	public int eglSamples         = 4    ; 
	public int dayNightMode       = 1    ;
	public int surfaceViewSizeFixed = 0  ;

	/**
	 * Resets the parse state, then records the model name and the display size in pixels. rawWidth
	 * and rawHeight keep the size as reported, while width and height are swapped in portrait, so
	 * a 1080 by 1920 portrait screen gives width 1920 and height 1080.
	 */
	public void readDisplayMetrics(Resources resources_) {
		parseState = STATE_NONE;
		deviceMatched = false;
		
		int rawActualWidth = resources_.getDisplayMetrics().widthPixels;
		int rawActualHeight = resources_.getDisplayMetrics().heightPixels;
		
		deviceModel = Build.MODEL; // Get the device model name.
				
	    width = rawActualWidth;
	    rawWidth = width;
	    
	    height = rawActualHeight;
	    rawHeight = height; 
	    
	    int orientation = resources_.getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT ) {
	             width = rawHeight;
	             height = rawWidth;
		}
	}
	
	/**
	 * Picks EGL and display settings by matching deviceModel, ignoring case, against fixed model
	 * lists, and falls to the last branch for any other model. deviceModel must be non-null, so
	 * readDisplayMetrics must run first, and the method always returns true. Only the last two
	 * lists and the fallback write surfaceViewSizeFixed; the other lists leave its current value.
	 */
	public final boolean applyDeviceProfile() {
		// Device/model-specific EGL and surface parameters
		if (deviceModel.equalsIgnoreCase("SHW-M180S")
			|| deviceModel.equalsIgnoreCase("SHW-M180K")
			|| deviceModel.equalsIgnoreCase("SHW-M180L")
			|| deviceModel.equalsIgnoreCase("SHW-M180W")
			) {
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
		} else if (deviceModel.equalsIgnoreCase("SHW-M110S")
			|| deviceModel.equalsIgnoreCase("SHW-M130K")
			|| deviceModel.equalsIgnoreCase("SHW-M130L")
			) {
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
		} else if (deviceModel.equalsIgnoreCase("SHW-M250S")
			|| deviceModel.equalsIgnoreCase("SHW-M250K")
			|| deviceModel.equalsIgnoreCase("SHW-M250L")
		){
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
		} else if (deviceModel.equalsIgnoreCase("YP-GB1")
			|| deviceModel.equalsIgnoreCase("YP-GB70")
			) {
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
		} else if (deviceModel.equalsIgnoreCase("SHW-M305S")
			|| deviceModel.equalsIgnoreCase("SHW-M305W")
			|| deviceModel.equalsIgnoreCase("SHW-M380S")
			|| deviceModel.equalsIgnoreCase("SHW-M380K")
			|| deviceModel.equalsIgnoreCase("SHW-M380W")
				) {
			// This list turns multisampling off, with zero sample buffers and zero samples, and
			// sets day/night mode to 0.
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 0    ; 
			eglSamples         = 0    ; 
			dayNightMode       = 0    ; 
		} else if (deviceModel.equalsIgnoreCase("SHV-E120S")
			|| deviceModel.equalsIgnoreCase("SHV-E120K")
			|| deviceModel.equalsIgnoreCase("SHV-E120L")
				) {
			eglDepthSize       = 24   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
			// A fixed surface size replaces the measured width and height with 800 by 480,
			// whatever readDisplayMetrics found.
			surfaceViewSizeFixed = 1  ;
			width              = 800  ;
			height             = 480  ;		
 		} else if (deviceModel.equalsIgnoreCase("SHV-E140S")
			|| deviceModel.equalsIgnoreCase("SHV-E140K")
			|| deviceModel.equalsIgnoreCase("SHV-E140L")
				) {
			eglDepthSize       = 24   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
			surfaceViewSizeFixed = 1  ;
			width              = 800  ;
			height             = 480  ;		
 		} else {
			eglDepthSize       = 16   ; 
			eglStencilSize     = 0    ; 
			eglSampleBuffers   = 1    ; 
			eglSamples         = 4    ; 
			dayNightMode       = 1    ; 
			surfaceViewSizeFixed = 0  ;
 		}
		return true;
	}
	
	/**
	 * Lets the pull parser know the matched device block has ended. It returns true only for a
	 * "Device" tag (any case) while deviceMatched is set, and false for null.
	 */
	public final boolean isDeviceTag(String tag_) {
		boolean retval = false;
		
		if (deviceMatched == false)
			return false;
		
		if (tag_ == null)
			return false;
		
		if(tag_.equalsIgnoreCase(TAG_DEVICE)) {
			retval = true; 
		}
		return retval;
	}
	
	// dataSource_ is 2 for the pull parser and 1 for the SAX handler.
	public final boolean handleStartTag(String tag_, XmlPullParser xmlPullParser_, Attributes attributes_, int dataSource_) {
		if(tag_.equalsIgnoreCase(TAG_DEVICE)) {
			// XmlPullParser.START_TAG is the value 2 that the pull parser passes, so the attribute
			// is read from the parser. A missing name attribute gives null, which never equals the
			// model, so the match is cleared.
			if (dataSource_ == XmlPullParser.START_TAG) {
				String name = xmlPullParser_.getAttributeValue(null, "name");
				if (deviceModel.equalsIgnoreCase(name)) {
					deviceMatched = true;
					parseState = STATE_DEVICE;
				}
				else {
					deviceMatched = false;
					parseState = STATE_NONE;
				}
			} 
			else if (dataSource_ == 1 && attributes_ != null) {
				for (int i=0; i<attributes_.getLength(); ++i) {
					String attribType = attributes_.getLocalName(i);
					if (attribType.equalsIgnoreCase("name")) {
						String value = attributes_.getValue(i);
						if (deviceModel.equalsIgnoreCase(value)) {
							deviceMatched = true;
							parseState = STATE_DEVICE;
						}
						else {
							deviceMatched = false;
							parseState = STATE_NONE;
						}
					}
				}
			}
		} else if(tag_.equalsIgnoreCase(TAG_PORTRAIT)) {
			parseState = STATE_PORTRAIT;
		} else if(tag_.equalsIgnoreCase(TAG_EGL_DEPTH_SIZE)) {
			parseState = STATE_EGL_DEPTH_SIZE;
		} else if(tag_.equalsIgnoreCase(TAG_EGL_STENCIL_SIZE)) {
			parseState = STATE_EGL_STENCIL_SIZE;
		} else if(tag_.equalsIgnoreCase(TAG_EGL_SAMPLE_BUFFERS)) {
			parseState = STATE_EGL_SAMPLE_BUFFERS;
		} else if(tag_.equalsIgnoreCase(TAG_EGL_SAMPLES)) {
			parseState = STATE_EGL_SAMPLES;
		} else if(tag_.equalsIgnoreCase(TAG_DAY_NIGHT_MODE)) {
			parseState = STATE_DAY_NIGHT_MODE;
		} else if(tag_.equalsIgnoreCase(TAG_SURFACE_VIEW_SIZE_FIXED)) {
			parseState = STATE_SURFACE_VIEW_SIZE_FIXED;
		} else if(tag_.equalsIgnoreCase(TAG_SURFACE_VIEW_WIDTH)) {
			parseState = STATE_SURFACE_VIEW_WIDTH;
		} else if(tag_.equalsIgnoreCase(TAG_SURFACE_VIEW_HEIGHT)) {
			parseState = STATE_SURFACE_VIEW_HEIGHT;
		} else {
			// Clearing the state here means text inside an unrecognised element is not written to
			// any field.
			parseState = STATE_NONE;
		}

		return true;
	}

	/**
	 * Writes one text value into the field selected by parseState and returns true only when that
	 * happens. Text is ignored outside a matched device, when it is null or empty, and when its
	 * first character is a tab, newline, carriage return or space. That drops the whitespace
	 * between tags, and also drops a value written with leading spaces such as " 24".
	 */
	public final boolean handleTextValue(String value_) {
		boolean retval = false;

		if (deviceMatched == false)
			return false;
		
		if (value_ == null)
			return false;
		
		if(value_.length() <= 0) {
			return false;
		}
		
		char c = value_.charAt(0);
		if (c == '\t' || c == '\n' || c == '\r' || c == ' ') 
			return false;
		
		// Example: inside a matched Device block, <EGLDepthSize>24</EGLDepthSize> sets parseState
		// to 3, and this text then sets eglDepthSize to 24. For non-numeric text, Integer.parseInt
		// throws NumberFormatException, which propagates out of this method.
		switch(parseState) {
			// Device and Portrait select no field, so their text is accepted and only resets the
			// state.
			case STATE_DEVICE:
			case STATE_PORTRAIT:
			{
				// do not anything...
				break;
			}
			case STATE_EGL_DEPTH_SIZE:
			{
				eglDepthSize = Integer.parseInt(value_);
				break;
			}
			case STATE_EGL_STENCIL_SIZE:
			{
				eglStencilSize = Integer.parseInt(value_);
				break;
			}
			case STATE_EGL_SAMPLE_BUFFERS:
			{
				eglSampleBuffers = Integer.parseInt(value_);
				break;
			}
			case STATE_EGL_SAMPLES:
			{
				eglSamples = Integer.parseInt(value_);
				break;
			}
			case STATE_DAY_NIGHT_MODE:
			{
				dayNightMode = Integer.parseInt(value_);
				break;
			}
			case STATE_SURFACE_VIEW_SIZE_FIXED:
			{
				surfaceViewSizeFixed = Integer.parseInt(value_);
				break;
			}
			// SurfaceViewWidth and SurfaceViewHeight overwrite the width and height set by
			// readDisplayMetrics or applyDeviceProfile.
			case STATE_SURFACE_VIEW_WIDTH:
			{
				width = Integer.parseInt(value_);
				break;
			}
			case STATE_SURFACE_VIEW_HEIGHT:
			{
				height = Integer.parseInt(value_);
				break;
			}
			default:
			{
				parseState = STATE_NONE;
				return false;
			}
		} // switch
		
		// Because the state is reset, only the first non-whitespace text after a start tag is
		// applied. Any later text before the next start tag reaches the default branch and is
		// ignored.
		parseState = STATE_NONE;
		retval = true;
		
		return retval;
	}
	
	/**
	 * Parses with an XmlPullParser through the inner PullConfigParser, which writes into this
	 * object's fields.
	 */
	public final boolean parseWithPullParser(InputStream inputStream_) {
		DeviceConfig.PullConfigParser pullConfigParser = new PullConfigParser();
		return pullConfigParser.parseStream(inputStream_);
	}
	
	public class PullConfigParser {
		/**
		 * Reads the stream as UTF-8, sends start tags and text to the outer handlers, and returns
		 * as soon as the matched Device element closes, so later device blocks cannot overwrite
		 * its values. It returns true in every case, including after an IOException or
		 * XmlPullParserException, which are only printed.
		 */
		public boolean parseStream(InputStream inputStream_) {
			XmlPullParserFactory xmlPullParserFactory;

			try {
				xmlPullParserFactory = XmlPullParserFactory.newInstance();
				xmlPullParserFactory.setNamespaceAware(true);
				XmlPullParser xpp = xmlPullParserFactory.newPullParser();
				xpp.setInput(inputStream_, "UTF-8");

				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {

					// Start Document
					case XmlPullParser.START_DOCUMENT:
						break;

					// Start tag
					case XmlPullParser.START_TAG:
						String tagName = xpp.getName();
						boolean handleResult = handleStartTag(tagName, xpp, null, XmlPullParser.START_TAG);
						break;

					// inner text
					case XmlPullParser.TEXT:
						handleTextValue(xpp.getText());
						break;

					// End tag
					case XmlPullParser.END_TAG:
						tagName = xpp.getName();
						if (DeviceConfig.this.isDeviceTag(tagName)) {
							return true;
						}
						break;

					// End Document
					case XmlPullParser.END_DOCUMENT:
						break;

					default:
						break;
					}

					eventType = xpp.next();
				}
			} 
			catch (IOException e) {
				e.printStackTrace();
			} 
			catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			
			return true;
		}
	}

	/**
	 * Parses the same format with SAX and returns false only if parser setup, parsing or reading
	 * fails.
	 */
	public final boolean parseWithSaxParser(InputStream inputStream_) {
		SaxConfigParser saxConfigParser = new SaxConfigParser();
		return saxConfigParser.parseStream(inputStream_);
	}

	public class SaxConfigParser {
		public boolean parseStream(InputStream inputStream_) {
			boolean parseResult = true;
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// With namespace awareness, startElement receives the local tag name, which is the
			// name the handler passes on.
			spf.setNamespaceAware(true);
			SAXParser sp;
			try {
				sp = spf.newSAXParser();
				// This reads the whole document. endElement does nothing, so deviceMatched changes
				// only at the next Device start tag, and value tags after the matched block but
				// before that tag still apply.
				sp.parse(inputStream_, new SaxConfigHandler());
			} 
			catch (ParserConfigurationException e) {
				e.printStackTrace();
				parseResult = false;
			} 
			catch (SAXException e) {
				e.printStackTrace();
				parseResult = false;
			} 
			catch (IOException e) {
				e.printStackTrace();
				parseResult = false;
			}
			return parseResult;
		}
	}
	
	public class SaxConfigHandler extends DefaultHandler {
		@Override
		public void startDocument() {
		}

		@Override
		public void endDocument() {
		}

		@Override
		public void startElement(String namespaceUri_, String localTag_, String tag, Attributes attributes_) {
			// The value 1 marks the SAX source, so handleStartTag reads the name from attributes_
			// instead of from a pull parser.
			handleStartTag(localTag_, null, attributes_, 1);
		}

		@Override
		public void endElement(String namespaseUri_, String localTag_, String tag) {
		}

		@Override
		public void characters(char[] data, int from, int length) {
			// Each call's character range becomes its own string, so each chunk that SAX delivers
			// is handled separately.
			String value = new String(data, from, length);
			handleTextValue(value);
		}
	}
}
