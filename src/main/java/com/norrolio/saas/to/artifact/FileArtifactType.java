package com.norrolio.saas.to.artifact;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrolio.saas.exception.ArtifactValueException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.StringUtils;

/**
 * An Artifact type to store files.
 *
 */
public class FileArtifactType extends BaseArtifactType {

    /**
     * One mapper is shared for reading and writing FileWithMetadata JSON.
     */
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    private FileWithMetadata file;

    @Override
    public void setValue(final String artifactName, final String value) throws ArtifactValueException {
        // A blank value clears the file
        if (StringUtils.isBlank(value)) {
            // The file is replaced with null, so getStringValue and getFile both return null
            // afterwards.
            setFileValue(artifactName, null);
        } else {
            FileWithMetadata inputFile = new FileWithMetadata();
            try {
                // Fills a fresh instance directly through its fields, so no setters or public
                // constructor are needed. Fields missing from the JSON stay null.
                OBJECT_MAPPER.readerForUpdating(inputFile).readValue(value);
            } catch (IOException e) {
                // Any parse failure is reported as ArtifactValueException, including malformed
                // JSON or an unrecognised field name.
                throw new ArtifactValueException(artifactName, "Failed to deserialize : " + e.getMessage());
            }
            // Only the parsed object is kept. getStringValue writes it out again, so its text may
            // differ from the input in spacing or order.
            setFileValue(artifactName, inputFile);
        }
    }

    /**
     * The file is stored without validation. Passing null clears it.
     */
    public void setFileValue(final String artifactName, final FileWithMetadata file) {
        this.artifactName = artifactName;
        this.file = file;
    }

    /**
     * Returns the {@link com.norrolio.saas.to.artifact.FileArtifactType.FileWithMetadata} as a serialized JSON string.
     *
     * @throws RuntimeException if an exception occurs during serialization
     */
    @Override
    public String getStringValue() {
        // Returns null when no file is set, otherwise the file as JSON. Jackson writes the byte
        // array as a Base64 string.
        return this.file == null ? null : this.file.toString();
    }

    /**
     * @return file
     */
    public FileWithMetadata getFile() {
        return file;
    }


    /**
     * Container class for file and metadata
     */
    @Immutable
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
            getterVisibility = JsonAutoDetect.Visibility.NONE)
    public static class FileWithMetadata implements Serializable {
        private static final long serialVersionUID = -6425735232815134019L;

        /**
         * Only fields are serialized, because getters are turned off in JsonAutoDetect.
         * getInputStream and getMetadata therefore never appear in the JSON.
         */
        private byte[] bytes;
        private Map<String, String> metadata;

        private FileWithMetadata() {
            // Used for deserialization through Json
        }

        /**
         * The array and map are stored as passed, without being copied.
         */
        public FileWithMetadata(final byte[] bytes, final Map<String, String> metadata) {
            this();
            this.bytes = bytes;
            this.metadata = metadata;
        }

        /**
         * @return InputStream of the file specified or null if the file is not present.
         */
        @Nullable
        public InputStream getInputStream() {
            if (bytes == null) {
                return null;
            }
            // A new stream is created on every call, so the bytes can be read more than once.
            return new ByteArrayInputStream(bytes);
        }

        public Map<String, String> getMetadata() {
            // Throws NullPointerException when metadata was never set, for example when the JSON
            // had no metadata field.
            return Collections.unmodifiableMap(metadata);
        }

        /**
         * Returns a string representation of the {@link FileWithMetadata} object.
         * @throws RuntimeException if an exception occurs during serialization
         */
        @Override
        public String toString() throws RuntimeException {
            try {
                return OBJECT_MAPPER.writeValueAsString(this);
            } catch (JsonProcessingException e) {
                throw new RuntimeException("Failed to serialize FileWithMetadata object.", e);
            }
        }
    }
}
