/*
 * Immutable name and value pair; MainActivity keeps scraped district options as these, and
 * getValue gives each option's value attribute.
 */
package com.mobile.rjkhata.model;

public class Options {
    private final String name;
    private final String value;

    public Options(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
