/*
 * Each getter scans the whole document by tag name, so tags from every Ad and creative in it are
 * mixed together in document order. Single values take the first non-empty match. List getters
 * return every non-empty trimmed text, or an empty list when there is none.
 */
package com.lorrera.VastParser.adsplay.vast.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what VastClient needs from a VAST document: the linear creative's duration, skip offset,
 * clicks, tracking events and media files, and the impression and error URLs. A missing time is
 * "" (read as 0 seconds); tracking tags with an unknown event are left out.
 */
public class VASTModel {
    private final Document document;

    public VASTModel(Document document) {
        this.document = document;
    }

    public String getDuration() {
        List<String> durations = getTexts("Duration");
        // A Duration holding only whitespace has already been dropped by getTexts, so this is the
        // first one with text.
        return durations.isEmpty() ? "" : durations.get(0);
    }

    public String getSkipOffset() {
        NodeList linears = document.getElementsByTagName("Linear");
        for (int i = 0; i < linears.getLength(); i++) {
            // getAttribute gives "" when the attribute is absent, so Linear elements without
            // skipoffset are passed over.
            String skipOffset = ((Element) linears.item(i)).getAttribute("skipoffset");
            if (!skipOffset.isEmpty()) {
                return skipOffset;
            }
        }
        return "";
    }

    public VideoClicks getVideoClicks() {
        VideoClicks videoClicks = new VideoClicks();
        List<String> clickThrough = getTexts("ClickThrough");
        if (!clickThrough.isEmpty()) {
            videoClicks.setClickThrough(clickThrough.get(0));
        }
        // Tracking and custom click URLs are appended in document order, while ClickThrough keeps
        // only the first.
        videoClicks.getClickTracking().addAll(getTexts("ClickTracking"));
        videoClicks.getCustomClick().addAll(getTexts("CustomClick"));
        return videoClicks;
    }

    public ArrayList<Tracking> getTrackingUrls() {
        ArrayList<Tracking> trackings = new ArrayList<>();
        // Every Tracking tag in the document is taken, not only those under Linear.
        NodeList nodes = document.getElementsByTagName("Tracking");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            String value = textOf(element);
            if (value.isEmpty()) {
                continue;
            }
            TRACKING_EVENTS_TYPE event;
            try {
                // The match is exact and case-sensitive: event="firstQuartile" is kept, while
                // "FirstQuartile" or a missing attribute ("") throws and the tag is skipped.
                event = TRACKING_EVENTS_TYPE.valueOf(element.getAttribute("event"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            Tracking tracking = new Tracking();
            tracking.setEvent(event);
            // A missing offset attribute is stored as "".
            tracking.setOffset(element.getAttribute("offset"));
            tracking.setValue(value);
            trackings.add(tracking);
        }
        return trackings;
    }

    public List<VASTMediaFile> getMediaFiles() {
        List<VASTMediaFile> mediaFiles = new ArrayList<>();
        for (String url : getTexts("MediaFile")) {
            mediaFiles.add(new VASTMediaFile(url));
        }
        return mediaFiles;
    }

    public List<String> getImpressions() {
        return getTexts("Impression");
    }

    public List<String> getErrorUrl() {
        return getTexts("Error");
    }

    private List<String> getTexts(String tagName) {
        List<String> texts = new ArrayList<>();
        NodeList nodes = document.getElementsByTagName(tagName);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = textOf(nodes.item(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    private static String textOf(Node node) {
        // getTextContent joins the text of all descendants; it is null for some node kinds, and
        // that is read here as empty.
        String text = node.getTextContent();
        return text == null ? "" : text.trim();
    }
}
