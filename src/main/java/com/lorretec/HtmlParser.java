package com.lorretec;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

/**
 * The scripts' HTML rules: CSS selectors joined by "&&". parse takes the first match of each
 * selector in turn and ends on what to give: Text, Html, or an attribute name (a URL resolved on
 * baseUrl when one is given); with a single selector it gives the element's HTML.
 */
public class HtmlParser {

    public static String parse(String html, String rule, String baseUrl) {
        String[] parts = rule.split("&&");
        int selectors = parts.length > 1 ? parts.length - 1 : 1;
        Element element = Jsoup.parse(html);
        for (int i = 0; i < selectors && element != null; i++) {
            element = element.selectFirst(parts[i].trim());
        }
        if (element == null) {
            return "";
        }
        if (parts.length == 1) {
            return element.outerHtml();
        }
        String option = parts[parts.length - 1].trim();
        if (option.equals("Text")) {
            return element.text();
        }
        if (option.equals("Html")) {
            return element.html();
        }
        String value = element.attr(option);
        return baseUrl.isEmpty() || value.isEmpty() ? value : StringUtil.resolve(baseUrl, value);
    }

    /** The HTML of every element the last selector matches, inside the first match of the ones before. */
    public static List<String> parseArray(String html, String rule) {
        String[] parts = rule.split("&&");
        Element element = Jsoup.parse(html);
        for (int i = 0; i < parts.length - 1 && element != null; i++) {
            element = element.selectFirst(parts[i].trim());
        }
        List<String> items = new ArrayList<>();
        if (element != null) {
            Elements matches = element.select(parts[parts.length - 1].trim());
            for (Element match : matches) {
                items.add(match.outerHtml());
            }
        }
        return items;
    }
}
