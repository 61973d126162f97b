package it.jaldenor.faro.server.data;

import java.util.List;

/**
 * One entry of the kinds endpoint's answer: a document kind code ("ic", "dl", ...) with the countries
 * and templates the server reads for it. A template has a side when that side's name is set.
 */
public class ServerAvailableDocument {

    public String kind;
    public List<CountryData> countries;

    public static class CountryData {
        public String code;
        public List<TemplateData> templates;
    }

    public static class TemplateData {
        public String name;
        public String front;
        public String rear;
    }
}
