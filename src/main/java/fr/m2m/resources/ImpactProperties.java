/*
 * Properties with double accessors that store values as their Double.toString text.
 */
package fr.m2m.resources;

import java.util.Properties;

public class ImpactProperties extends Properties {

    public double getDoubleProperty(final String key, final double defaultValue) {
        String value = getProperty(key);
        // A missing key, including one absent from the defaults, gives defaultValue; text that
        // does not parse throws NumberFormatException.
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public void setDoubleProperty(final String key, final double value) {
        setProperty(key, Double.toString(value));
    }
}
