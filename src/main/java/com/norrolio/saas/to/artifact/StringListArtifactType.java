/*
 * Keeps a list of strings as one comma-joined value and splits it back with getValueAsStringList.
 * Neither the constructors nor setValue check the text.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An artifact type whose value is an array of strings
 *
 */
public class StringListArtifactType extends BaseArtifactType {

    public StringListArtifactType() {
    }

    public StringListArtifactType(@Nonnull String artifactName, @Nullable String value) throws ArtifactValueException {
        this.artifactName = artifactName;
        this.value = value;
    }

    public StringListArtifactType(@Nonnull String artifactName, @Nullable List<String> valuelist) {
        this.artifactName = artifactName;
        // A null list keeps the value null, while an empty list or one holding only empty strings
        // gives ""; both read back as an empty list.
        if (valuelist != null) {
            StringBuilder csv = new StringBuilder();
            for (String value : valuelist) {
                // Empty entries are dropped and commas go only between kept entries, so ["a", "",
                // "b"] becomes "a,b"; a null element throws NullPointerException here.
                if (value.length() > 0) {
                    if (csv.length() > 0) {
                        csv.append(",");
                    }
                    csv.append(value);
                }
            }
            this.value = csv.toString();
        } else {
            this.value = null;
        }
    }

    @Nonnull
    public List<String> getValue() {
        // Splits on commas not preceded by a backslash, and the backslashes stay in the items.
        return getValueAsStringList(this.value);
    }

    @Override
    public void setValue(@Nonnull final String artifactName, @Nullable final String value) throws ArtifactValueException {
        this.artifactName = artifactName;
        this.value = value;
    }
}
