package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;
import com.norrolio.saas.to.ArtifactValidationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for all artifact types.
 *
 */
public abstract class BaseArtifactType {
    // The artifact value is stored as a string, in a format that can be parsed/deserialized into / from other data types
    protected String value;
    protected String artifactName;
    protected ArtifactValidationContext artifactValidationContext;
    /**
     * Set by the caller before setValue, because subclasses may read it while validating.
     */
    protected ArtifactOperation artifactOperation;

    /**
     * Sets the value of the artifact, ensuring that the value is valid.
     *
     * @param value Raw artifact value string. Value should be properly escaped and encoded for a CSV string.
     * @throws ArtifactValueException if the value is not valid.
     */
    public abstract void setValue(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException;

    /**
     * Returns the raw stored string. Subclasses that keep a parsed form override this to serialize
     * that form instead.
     */
    @Nullable
    public String getStringValue() {
        return value;
    }

    /**
     * Returns the artifact name this type represents.
     */
    public String getArtifactName()  {
        return this.artifactName;
    }

    public void setArtifactValidationContext(ArtifactValidationContext artifactValidationContext) {
        this.artifactValidationContext = artifactValidationContext;
    }

    public ArtifactValidationContext getArtifactValidationContext(){
        return this.artifactValidationContext;
    }

    public ArtifactOperation getArtifactOperation() {
        return this.artifactOperation;
    }

    public void setArtifactOperation(ArtifactOperation artifactOperation){
        this.artifactOperation = artifactOperation;
    }

    private void setArtifactName(@Nonnull final String artifactName) {
        this.artifactName = artifactName;
    }

    @Nonnull
    protected List<String> getValueAsStringList(@Nullable String value) {
        // Null, empty and whitespace-only values all give an empty, modifiable list.
        if (StringUtils.isNotBlank(value)) {
            // Splits on every comma not preceded by a backslash, and the backslash is kept. For
            // example, "a\,b,c" gives ["a\,b", "c"]. The list returned here is fixed-size.
            return Arrays.asList(value.split("(?<!\\\\),"));
        }
        return new ArrayList<>();
    }
}
