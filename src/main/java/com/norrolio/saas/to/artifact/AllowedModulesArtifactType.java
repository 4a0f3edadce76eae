/*
 * Holds a set of ModuleType constants as one comma-joined string. The List constructor builds that
 * string from each module's getName, while the String constructor and setValue take raw text and
 * check it with validate first. getValue splits the text through getValueAsStringList and turns
 * each piece back into a constant with ModuleType.valueOf. A null value passes validation, and
 * getValue then returns an empty list.
 */
package com.norrolio.saas.to.artifact;

import com.norrolio.saas.exception.ArtifactValueException;
import com.vmware.horizon.tenant.model.ModuleType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * An artifact type whose value is an enumeration of allowed modules
 *
 */
public class AllowedModulesArtifactType extends BaseArtifactType {
    private static final String ARTIFACT_NAME = "orgAllowedModules";

    public AllowedModulesArtifactType() {
        this.artifactName = ARTIFACT_NAME;
    }

    /**
     * Constructor taking List modules as argument
     * @param modules
     */
    public AllowedModulesArtifactType(final List<ModuleType> modules) {
        this.artifactName = ARTIFACT_NAME;

        List<String> moduleNames = new ArrayList<>();
        for (ModuleType module : modules) {
            moduleNames.add(module.getName());
        }
        // An empty module list joins to the empty string, not null.
        this.value = StringUtils.join(moduleNames, ",");
    }

    public AllowedModulesArtifactType(@Nonnull final String artifactName, final String value)
            throws ArtifactValueException {

        // Validation runs before any field is assigned, so a rejected value never reaches the
        // object.
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    /**
     * Get the Modules ENUM List
     */
    @Nonnull
    public List<ModuleType> getValue() {
        List<ModuleType> moduleTypes = new ArrayList<>();
        // Splits on commas not preceded by a backslash; null or blank text yields an empty list.
        List<String> modules = getValueAsStringList(value);
        for (String module : modules) {
            // valueOf needs the exact constant name, so an unknown or differently cased name
            // throws IllegalArgumentException here.
            moduleTypes.add(ModuleType.valueOf(module));
        }
        return moduleTypes;
    }

    @Override
    public void setValue(@Nonnull final String artifactName, @Nullable final String value) throws ArtifactValueException {
        validate(artifactName, value);
        this.artifactName = artifactName;
        this.value = value;
    }

    /**
     * Null is accepted; otherwise each comma-separated entry must be an exact ModuleType constant
     * name, and the first entry that is not is named in the exception message.
     */
    private void validate(@Nonnull final String artifactName, @Nullable final String value) throws ArtifactValueException {
        if (value == null) {
            return;
        }
        List<String> modules = getValueAsStringList(value);
        for (String module : modules) {
            try {
                ModuleType.valueOf(module);
            } catch (IllegalArgumentException e) {
                throw new ArtifactValueException(artifactName, "Invalid module name: " + module);
            }
        }
    }

}
