/*
 * Holds an artifact as java.util.Properties parsed from text in the properties file format and
 * written back with Properties.store. A blank value empties the map, and load errors become
 * ArtifactValueException. The inherited value field is not used; getStringValue rebuilds the text
 * from the map on each call.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PropertiesArtifactType extends BaseArtifactType implements SupportsNullDefaultValue,
        SupportsMultiLineValue {

    private final static Logger logger = Logger.getLogger(PropertiesArtifactType.class);

    private final Properties properties = new Properties();

    @Override
    public void setValue(String artifactName, String value) throws ArtifactValueException {
        // The name is assigned before parsing, so it changes even when the load then fails.
        this.artifactName = artifactName;
        if (StringUtils.isBlank(value)) {
            properties.clear();
        } else {
            try (Reader reader = new StringReader(value)) {
                // The entries of an earlier value are dropped, so only the new text is held.
                properties.clear();
                properties.load(reader);
            } catch (Exception e) {
                throw new ArtifactValueException(artifactName, "Failed to deserialize : " + e.getMessage());
            }
        }
    }

    @Override
    public String getStringValue() {
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {

            // A null comment omits the comment line, but store still writes a timestamp comment
            // line before the entries.
            properties.store(output, null);
            return output.toString();
        } catch (Exception e) {
            logger.error("Failed to write value as properties [Artifact:" + artifactName + "] - ", e);
        }
        // Serialization failures are logged and reported as null rather than thrown.
        return null;
    }

    public Properties getProperties() {
        // Returns the live map, so changes made through it show up in later getStringValue calls.
        return properties;
    }
}
